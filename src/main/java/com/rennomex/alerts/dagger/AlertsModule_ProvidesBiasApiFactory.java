/*
 * Supplies an AlertsApi for dependency injection. get() takes a Config and an OkHttpClient from
 * their providers and passes them, with the module, to the static providesBiasApi. That method
 * calls the module's own providesBiasApi and rejects a null result. The static create and
 * providesBiasApi let generated code build the factory, or run the provision directly without an
 * instance.
 */
package com.rennomex.alerts.dagger;

import com.rennomex.alerts.api.AlertsApi;
import com.rennomex.core.api.Config;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AlertsModule_ProvidesBiasApiFactory implements Factory<AlertsApi> {
  private final AlertsModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public AlertsModule_ProvidesBiasApiFactory(AlertsModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public AlertsApi get() {
    // Both providers are queried on every get() call, so any reuse of the config or client depends
    // on how those providers are scoped.
    return providesBiasApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static AlertsModule_ProvidesBiasApiFactory create(AlertsModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new AlertsModule_ProvidesBiasApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static AlertsApi providesBiasApi(AlertsModule instance, Config config,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null AlertsApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesBiasApi(config, okHttpClient));
  }
}
