/*
 * Supplies PlacesApi instances for Dagger by calling MapModule.providesPlacesApi with a Config and
 * an OkHttpClient. Each get call fetches both from their providers and calls the module again. The
 * factory keeps no instance of its own, so any reuse comes from the module or the providers. The
 * static create and providesPlacesApi methods let callers build the factory or run the provision
 * directly.
 */
package com.rennomex.explore.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.explore.api.PlacesApi;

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
public final class MapModule_ProvidesPlacesApiFactory implements Factory<PlacesApi> {
  private final MapModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MapModule_ProvidesPlacesApiFactory(MapModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PlacesApi get() {
    // The Config provider is read before the OkHttpClient provider, and both are read on every
    // call.
    return providesPlacesApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static MapModule_ProvidesPlacesApiFactory create(MapModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new MapModule_ProvidesPlacesApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static PlacesApi providesPlacesApi(MapModule instance, Config config,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands out a null PlacesApi.
    return Preconditions.checkNotNullFromProvides(instance.providesPlacesApi(config, okHttpClient));
  }
}
