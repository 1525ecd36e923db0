/*
 * Supplies an AlertsApi by calling ApplicationModule.providesAlertsApi() with a Config and an
 * OkHttpClient. get() reads the providers in that order and delegates to the static method. That
 * method asks the module and refuses a null result, and it can also be called with values already
 * at hand.
 */
package vc.ucic.dagger;

import com.rennomex.alerts.api.AlertsApi;
import com.rennomex.core.api.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The scope metadata is empty, so the binding is unscoped. Unlike the ApiModule factories, nothing
 * here marks the AlertsApi as a single instance.
 */
@ScopeMetadata
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApplicationModule_ProvidesAlertsApiFactory implements Factory<AlertsApi> {
  private final ApplicationModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidesAlertsApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AlertsApi get() {
    // Each call reads both providers and calls the module afresh, so every get() may return a new
    // AlertsApi.
    return providesAlertsApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvidesAlertsApiFactory create(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvidesAlertsApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static AlertsApi providesAlertsApi(ApplicationModule instance, Config config,
      OkHttpClient okHttpClient) {
    // A null AlertsApi from the module method is turned into a NullPointerException instead of
    // being handed back.
    return Preconditions.checkNotNullFromProvides(instance.providesAlertsApi(config, okHttpClient));
  }
}
