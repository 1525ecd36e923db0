/*
 * Supplies a SourceApi by passing a Config and an OkHttpClient to
 * InterestRepositoryModule.providesSourceApi. get() resolves both providers on every call and
 * sends them through the static providesSourceApi, which rejects a null result. create builds the
 * factory from the module and the two providers. The factory keeps no reference to the SourceApi
 * it returns.
 */
package com.rennomex.interest.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.interest.repository.api.SourceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterestRepositoryModule_ProvidesSourceApiFactory implements Factory<SourceApi> {
  // Module instance whose providesSourceApi method constructs the API.
  private final InterestRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InterestRepositoryModule_ProvidesSourceApiFactory(InterestRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // Nothing is resolved at construction; providers are read only when get() runs.
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SourceApi get() {
    // Config is resolved first, then the OkHttpClient, and both are fetched anew on each call.
    return providesSourceApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static InterestRepositoryModule_ProvidesSourceApiFactory create(
      InterestRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InterestRepositoryModule_ProvidesSourceApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static SourceApi providesSourceApi(InterestRepositoryModule instance, Config config,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides turns a null from the module into an exception, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSourceApi(config, okHttpClient));
  }
}
