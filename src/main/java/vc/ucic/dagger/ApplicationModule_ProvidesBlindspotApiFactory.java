/*
 * Makes BlindspotApi instances available to the graph by passing the provided Config and
 * OkHttpClient to ApplicationModule.providesBlindspotApi whenever one is requested.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.home.api.BlindspotApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvidesBlindspotApiFactory implements Factory<BlindspotApi> {
  public final ApplicationModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidesBlindspotApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public BlindspotApi get() {
    // Both providers are consulted afresh on every call, and the module builds a new result each
    // time unless an outer provider caches it.
    return providesBlindspotApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvidesBlindspotApiFactory create(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // Static wiring entry equivalent to the constructor.
    return new ApplicationModule_ProvidesBlindspotApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static BlindspotApi providesBlindspotApi(ApplicationModule instance, Config config,
      OkHttpClient okHttpClient) {
    // A null from the module becomes a NullPointerException here, so injection fails at creation
    // instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.providesBlindspotApi(config, okHttpClient));
  }
}
