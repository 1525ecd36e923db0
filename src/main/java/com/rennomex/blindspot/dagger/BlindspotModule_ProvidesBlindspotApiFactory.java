/*
 * Wraps BlindspotModule's providesBlindspotApi method as a Dagger factory. get() resolves a Config
 * and an OkHttpClient from their providers on every call and passes them to the module. Each call
 * builds a new API unless the caller wraps this factory in a caching provider, as
 * DaggerBlindspotComponent does.
 */
package com.rennomex.blindspot.dagger;

import com.rennomex.blindspot.api.BlindspotApi;
import com.rennomex.core.api.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class BlindspotModule_ProvidesBlindspotApiFactory implements Factory<BlindspotApi> {
  public final BlindspotModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public BlindspotModule_ProvidesBlindspotApiFactory(BlindspotModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BlindspotApi get() {
    return providesBlindspotApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static BlindspotModule_ProvidesBlindspotApiFactory create(BlindspotModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new BlindspotModule_ProvidesBlindspotApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static BlindspotApi providesBlindspotApi(BlindspotModule instance, Config config,
      OkHttpClient httpClient) {
    // checkNotNullFromProvides throws if the module returns null, so a null API never reaches a
    // consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesBlindspotApi(config, httpClient));
  }
}
