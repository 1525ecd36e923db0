/*
 * Produces the SearchApi by calling SearchModule.providesSearchApi with a Config and an
 * OkHttpClient from their providers. Each get() call resolves both providers and invokes the
 * module again. A null result from the module is turned into an exception instead of being
 * returned.
 */
package com.rennomex.search.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.core.preferences.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
public final class SearchModule_ProvidesSearchApiFactory implements Factory<SearchApi> {
  /**
   * Module whose method builds the API; it is passed in, so the caller decides which SearchModule
   * instance is used.
   */
  private final SearchModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public SearchModule_ProvidesSearchApiFactory(SearchModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SearchApi get() {
    return providesSearchApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static SearchModule_ProvidesSearchApiFactory create(SearchModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new SearchModule_ProvidesSearchApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static SearchApi providesSearchApi(SearchModule instance, Config config,
      OkHttpClient okHttpClient) {
    // Throws NullPointerException if providesSearchApi returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchApi(config, okHttpClient));
  }
}
