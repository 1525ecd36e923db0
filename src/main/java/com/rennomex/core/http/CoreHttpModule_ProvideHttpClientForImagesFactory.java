/*
 * Builds the OkHttpClient that CoreHttpModule configures for images from three dependencies: an
 * X509TrustManager, an HttpLoggingInterceptor and a Cache. get() resolves each provider and passes
 * the values to provideHttpClientForImages, which calls the module and turns a null client into a
 * NullPointerException.
 */
package com.rennomex.core.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreHttpModule_ProvideHttpClientForImagesFactory implements Factory<OkHttpClient> {
  public final CoreHttpModule module;

  public final Provider<X509TrustManager> trustManagerProvider;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  // Which Cache arrives here depends solely on the provider handed to create or the constructor.
  public final Provider<Cache> cacheProvider;

  public CoreHttpModule_ProvideHttpClientForImagesFactory(CoreHttpModule module,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are resolved in argument order on each call, trust manager first and cache
    // last. None of the results is stored, so every call runs the module method again.
    return provideHttpClientForImages(module, trustManagerProvider.get(), loggingInterceptorProvider.get(), cacheProvider.get());
  }

  public static CoreHttpModule_ProvideHttpClientForImagesFactory create(CoreHttpModule module,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<Cache> cacheProvider) {
    return new CoreHttpModule_ProvideHttpClientForImagesFactory(module, trustManagerProvider, loggingInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient provideHttpClientForImages(CoreHttpModule instance,
      X509TrustManager trustManager, HttpLoggingInterceptor loggingInterceptor, Cache cache) {
    // The arguments go to the module in the same order they arrive. A null client stops here with
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientForImages(trustManager, loggingInterceptor, cache));
  }
}
