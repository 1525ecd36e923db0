/*
 * Builds InAppAnalyticsApi objects for the graph from three provided inputs: a Config, an
 * OkHttpClient and a Gson converter factory for Retrofit. These are passed to
 * ApplicationModule.provideAnalyticsApi. Every get call draws new values from all three providers
 * and calls the module again, since the factory stores no result.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.inapp.api.InAppAnalyticsApi;

public final class ApplicationModule_ProvideAnalyticsApiFactory implements Factory<InAppAnalyticsApi> {
  public final ApplicationModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * The converter factory comes from the graph instead of being created here, so every analytics
   * API built by this factory uses whatever converter that provider supplies.
   */
  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ApplicationModule_ProvideAnalyticsApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public InAppAnalyticsApi get() {
    // Providers are read in the order config, client, converter factory, and the module sees them
    // in that same order.
    return provideAnalyticsApi(module, configProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ApplicationModule_ProvideAnalyticsApiFactory create(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    // Static wiring entry that only calls the constructor.
    return new ApplicationModule_ProvideAnalyticsApiFactory(module, configProvider, okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static InAppAnalyticsApi provideAnalyticsApi(ApplicationModule instance, Config config,
      OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    // Turns a null from the module into a NullPointerException, so consumers never receive a null
    // analytics API.
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsApi(config, okHttpClient, gsonConverterFactory));
  }
}
