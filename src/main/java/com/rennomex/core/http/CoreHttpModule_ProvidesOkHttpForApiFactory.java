/*
 * Supplies the cached OkHttpClient for API calls. get() resolves six dependencies, a logging
 * interceptor, AuthInterceptor, UnauthorisedInterceptor, CurlInterceptor, ChuckerInterceptor and a
 * Cache, and passes them to CoreHttpModule.providesOkHttpForApi, then returns its non-null result.
 * Unlike the without-cache factory beside it, this one takes a Cache and no NoCacheInterceptor.
 */
package com.rennomex.core.http;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.rennomex.core.http.interceptor.AuthInterceptor;
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreHttpModule_ProvidesOkHttpForApiFactory implements Factory<OkHttpClient> {
  public final CoreHttpModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<AuthInterceptor> authInterceptorProvider;

  public final Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider;

  public final Provider<CurlInterceptor> curlInterceptorProvider;

  public final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  // The Cache comes from whichever provider was passed to create, so this client's caching follows
  // that binding.
  public final Provider<Cache> cacheProvider;

  public CoreHttpModule_ProvidesOkHttpForApiFactory(CoreHttpModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider, Provider<Cache> cacheProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.unauthorisedInterceptorProvider = unauthorisedInterceptorProvider;
    this.curlInterceptorProvider = curlInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each provider is asked in the order of the module method's parameters, on every call.
    // Nothing is cached here, so two calls run the module method twice.
    return providesOkHttpForApi(module, loggingInterceptorProvider.get(), authInterceptorProvider.get(), unauthorisedInterceptorProvider.get(), curlInterceptorProvider.get(), chuckerInterceptorProvider.get(), cacheProvider.get());
  }

  // create and the constructor take identical arguments. create is the static entry point for
  // building this factory from its providers.
  public static CoreHttpModule_ProvidesOkHttpForApiFactory create(CoreHttpModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider, Provider<Cache> cacheProvider) {
    return new CoreHttpModule_ProvidesOkHttpForApiFactory(module, loggingInterceptorProvider, authInterceptorProvider, unauthorisedInterceptorProvider, curlInterceptorProvider, chuckerInterceptorProvider, cacheProvider);
  }

  public static OkHttpClient providesOkHttpForApi(CoreHttpModule instance,
      HttpLoggingInterceptor loggingInterceptor, AuthInterceptor authInterceptor,
      UnauthorisedInterceptor unauthorisedInterceptor, CurlInterceptor curlInterceptor,
      ChuckerInterceptor chuckerInterceptor, Cache cache) {
    // The arguments are forwarded in the module method's order. A null client from the module
    // raises a NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpForApi(loggingInterceptor, authInterceptor, unauthorisedInterceptor, curlInterceptor, chuckerInterceptor, cache));
  }
}
