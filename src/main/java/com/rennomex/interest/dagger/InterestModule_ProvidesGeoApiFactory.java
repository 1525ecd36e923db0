/*
 * Supplies a GeoApi by passing a Config and an OkHttpClient to InterestModule.providesGeoApi.
 * get() reads both providers on every call and sends them through the static providesGeoApi, which
 * turns a null result into an exception. create builds the factory from the module and the two
 * providers. The factory keeps no reference to the GeoApi it returns.
 */
package com.rennomex.interest.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.core.preferences.api.GeoApi;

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
public final class InterestModule_ProvidesGeoApiFactory implements Factory<GeoApi> {
  // Module instance whose providesGeoApi method does the actual construction.
  private final InterestModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InterestModule_ProvidesGeoApiFactory(InterestModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public GeoApi get() {
    // Config is resolved before the OkHttpClient, each through its own provider on every call.
    return providesGeoApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static InterestModule_ProvidesGeoApiFactory create(InterestModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new InterestModule_ProvidesGeoApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static GeoApi providesGeoApi(InterestModule instance, Config config,
      OkHttpClient okHttpClient) {
    // Preconditions.checkNotNullFromProvides throws rather than let a null from the module reach
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesGeoApi(config, okHttpClient));
  }
}
