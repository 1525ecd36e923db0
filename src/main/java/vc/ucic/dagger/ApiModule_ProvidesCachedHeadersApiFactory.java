/*
 * Supplies a CachedHeadersApi by calling ApiModule.providesCachedHeadersApi() with the current
 * Config and OkHttpClient. get() reads the Config provider first, then the client provider, and
 * hands both to the static method. Callers that already hold both values can use that method
 * directly.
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

import vc.ucic.data.endpoints.CachedHeadersApi;

/**
 * The Singleton scope and ForApi qualifier are metadata describing this binding. Neither changes
 * get(), which calls the module method on every invocation.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApiModule_ProvidesCachedHeadersApiFactory implements Factory<CachedHeadersApi> {
  private final ApiModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApiModule_ProvidesCachedHeadersApiFactory(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public CachedHeadersApi get() {
    // Both providers are read on every call, so a changed Config or client value reaches the
    // module the next time get() runs.
    return providesCachedHeadersApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApiModule_ProvidesCachedHeadersApiFactory create(ApiModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApiModule_ProvidesCachedHeadersApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static CachedHeadersApi providesCachedHeadersApi(ApiModule instance, Config config,
      OkHttpClient okHttpClient) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // CachedHeadersApi being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesCachedHeadersApi(config, okHttpClient));
  }
}
