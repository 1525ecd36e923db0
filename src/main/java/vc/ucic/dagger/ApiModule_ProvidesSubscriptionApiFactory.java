/*
 * Supplies a SubscriptionApi through ApiModule.providesSubscriptionApi(), built from a Config and
 * an OkHttpClient. get() asks the two providers in that order and passes the values to the static
 * method, which calls the module and checks the result for null. The module and the providers are
 * set once and never replaced.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.data.endpoints.SubscriptionApi;

/**
 * The Singleton scope is only recorded here. Since no result is stored, calling get() twice
 * invokes the module method twice.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApiModule_ProvidesSubscriptionApiFactory implements Factory<SubscriptionApi> {
  private final ApiModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesSubscriptionApiFactory(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SubscriptionApi get() {
    // If the Config provider throws, the OkHttpClient provider is never asked and no
    // SubscriptionApi is built.
    return providesSubscriptionApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesSubscriptionApiFactory create(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesSubscriptionApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static SubscriptionApi providesSubscriptionApi(ApiModule instance, Config config,
      OkHttpClient okHttpClient) {
    // The module's result is returned as is unless it is null, in which case a
    // NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(instance.providesSubscriptionApi(config, okHttpClient));
  }
}
