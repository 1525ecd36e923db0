/*
 * Supplies a SearchApi by passing a Config and an OkHttpClient to
 * ApplicationModule.providesSearchApi(). get() reads the providers, Config first, and delegates to
 * the static method, which calls the module and rejects a null result. The module reference is set
 * in the constructor and never changes.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.core.preferences.api.SearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The ApplicationScope scope is recorded alongside the ForApi qualifier. Neither causes this class
 * to hold on to the SearchApi it returns.
 */
@ScopeMetadata("com.rennomex.injection.scope.ApplicationScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApplicationModule_ProvidesSearchApiFactory implements Factory<SearchApi> {
  private final ApplicationModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidesSearchApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SearchApi get() {
    // An exception from the Config provider stops the call before the OkHttpClient provider is
    // asked.
    return providesSearchApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvidesSearchApiFactory create(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvidesSearchApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static SearchApi providesSearchApi(ApplicationModule instance, Config config,
      OkHttpClient okHttpClient) {
    // Passes a non-null SearchApi through unchanged and throws a NullPointerException for a null
    // one.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchApi(config, okHttpClient));
  }
}
