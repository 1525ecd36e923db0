/*
 * Produces NotificationApi values on demand by passing the current Config and OkHttpClient from
 * their providers to ApiModule.providesNotificationApi.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.data.endpoints.NotificationApi;

public final class ApiModule_ProvidesNotificationApiFactory implements Factory<NotificationApi> {
  public final ApiModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesNotificationApiFactory(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public NotificationApi get() {
    // Each call fetches fresh values from both providers and calls the module again; this factory
    // keeps no result between calls.
    return providesNotificationApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesNotificationApiFactory create(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    // Static wiring entry that does nothing beyond the constructor.
    return new ApiModule_ProvidesNotificationApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static NotificationApi providesNotificationApi(ApiModule instance, Config config,
      OkHttpClient okHttpClient) {
    // Throws a NullPointerException if the module method returns null, so get never hands out
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationApi(config, okHttpClient));
  }
}
