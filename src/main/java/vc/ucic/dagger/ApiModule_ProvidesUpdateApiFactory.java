/*
 * Produces UpdateApi values by feeding the Config and OkHttpClient from its providers into
 * ApiModule.providesUpdateApi each time one is requested.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.data.endpoints.UpdateApi;

public final class ApiModule_ProvidesUpdateApiFactory implements Factory<UpdateApi> {
  public final ApiModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesUpdateApiFactory(ApiModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UpdateApi get() {
    // No instance is stored here, so repeated get calls rebuild through the module unless the
    // provider holding this factory caches the result.
    return providesUpdateApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesUpdateApiFactory create(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // Static wiring entry equivalent to the constructor.
    return new ApiModule_ProvidesUpdateApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static UpdateApi providesUpdateApi(ApiModule instance, Config config,
      OkHttpClient okHttpClient) {
    // The null check runs on every result, so a module returning null fails right here with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateApi(config, okHttpClient));
  }
}
