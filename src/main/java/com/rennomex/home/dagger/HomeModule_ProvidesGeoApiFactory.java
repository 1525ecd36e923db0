/*
 * Supplies a GeoApi to Dagger by taking a Config and an OkHttpClient from their providers and
 * calling the module's providesGeoApi with them. The scope and qualifier are recorded as strings
 * in the annotations. Nothing is cached here, so each get() builds afresh.
 */
package com.rennomex.home.dagger;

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
public final class HomeModule_ProvidesGeoApiFactory implements Factory<GeoApi> {
  private final HomeModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public HomeModule_ProvidesGeoApiFactory(HomeModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public GeoApi get() {
    // Queries configProvider, then clientProvider, on every call.
    return providesGeoApi(module, configProvider.get(), clientProvider.get());
  }

  public static HomeModule_ProvidesGeoApiFactory create(HomeModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    // Just stores the references and queries no provider.
    return new HomeModule_ProvidesGeoApiFactory(module, configProvider, clientProvider);
  }

  public static GeoApi providesGeoApi(HomeModule instance, Config config, OkHttpClient client) {
    // Throws NullPointerException if providesGeoApi returns null, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGeoApi(config, client));
  }
}
