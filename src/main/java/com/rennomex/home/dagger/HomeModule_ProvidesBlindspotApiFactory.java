/*
 * Adapts HomeModule's providesBlindspotApi to the Factory interface, resolving the Config and
 * OkHttp client only when get() is called.
 */
package com.rennomex.home.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.home.api.BlindspotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class HomeModule_ProvidesBlindspotApiFactory implements Factory<BlindspotApi> {
  public final HomeModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public HomeModule_ProvidesBlindspotApiFactory(HomeModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BlindspotApi get() {
    // Resolves both providers and calls the module on each call; the single shared instance comes
    // from the component's DoubleCheck wrapper.
    return providesBlindspotApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static HomeModule_ProvidesBlindspotApiFactory create(HomeModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new HomeModule_ProvidesBlindspotApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static BlindspotApi providesBlindspotApi(HomeModule instance, Config config,
      OkHttpClient okHttpClient) {
    // A null from the module method becomes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesBlindspotApi(config, okHttpClient));
  }
}
