/*
 * Supplies ApiEndPoint objects to a Dagger graph by taking a Config, Preferences and OkHttpClient
 * from their providers and passing them to ApiModule.providesApiEndPoint. Nothing is cached in
 * this factory, so each get call asks every provider again and invokes the module method again.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.data.endpoints.ApiEndPoint;

public final class ApiModule_ProvidesApiEndPointFactory implements Factory<ApiEndPoint> {
  public final ApiModule module;

  public final Provider<Config> configProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesApiEndPointFactory(ApiModule module, Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiEndPoint get() {
    // Providers are read in the order config, preferences, client; an exception from any of them
    // aborts the call before the module runs.
    return providesApiEndPoint(module, configProvider.get(), preferencesProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesApiEndPointFactory create(ApiModule module,
      Provider<Config> configProvider, Provider<Preferences> preferencesProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Static wiring entry that only wraps the constructor.
    return new ApiModule_ProvidesApiEndPointFactory(module, configProvider, preferencesProvider, okHttpClientProvider);
  }

  public static ApiEndPoint providesApiEndPoint(ApiModule instance, Config config,
      Preferences preferences, OkHttpClient okHttpClient) {
    // A null result from the module becomes a NullPointerException here instead of reaching
    // whoever requested the endpoint.
    return Preconditions.checkNotNullFromProvides(instance.providesApiEndPoint(config, preferences, okHttpClient));
  }
}
