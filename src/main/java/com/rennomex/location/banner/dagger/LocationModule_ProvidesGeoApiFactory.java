/*
 * Supplies a GeoApi by pairing a LocationModule instance with providers for Config and
 * OkHttpClient. get() resolves both dependencies and hands them to the module's providesGeoApi,
 * and a null result is rejected.
 */
package com.rennomex.location.banner.dagger;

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
public final class LocationModule_ProvidesGeoApiFactory implements Factory<GeoApi> {
  /**
   * The module instance whose providesGeoApi builds the actual object; this factory only holds it.
   */
  private final LocationModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public LocationModule_ProvidesGeoApiFactory(LocationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public GeoApi get() {
    // Nothing is cached here. Each call pulls Config and OkHttpClient from the providers again and
    // asks the module for another GeoApi, so any reuse depends on the providers handed in.
    return providesGeoApi(module, configProvider.get(), clientProvider.get());
  }

  public static LocationModule_ProvidesGeoApiFactory create(LocationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new LocationModule_ProvidesGeoApiFactory(module, configProvider, clientProvider);
  }

  public static GeoApi providesGeoApi(LocationModule instance, Config config,
      OkHttpClient client) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGeoApi(config, client));
  }
}
