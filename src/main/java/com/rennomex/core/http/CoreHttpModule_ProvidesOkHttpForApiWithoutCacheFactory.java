/*
 * Supplies an API OkHttpClient that is built without a Cache argument. It takes a
 * NoCacheInterceptor in addition to the logging, auth, unauthorised, curl and Chucker interceptors
 * that the cached API client also receives. get() resolves all six providers and hands them to
 * CoreHttpModule.providesOkHttpForApiWithoutCache, which returns the client, and a null client is
 * rejected with a NullPointerException.
 */
package com.rennomex.core.http;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.rennomex.core.http.interceptor.AuthInterceptor;
import com.rennomex.core.http.interceptor.NoCacheInterceptor;
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreHttpModule_ProvidesOkHttpForApiWithoutCacheFactory implements Factory<OkHttpClient> {
  public final CoreHttpModule module;

  // This is the only dependency not shared with the cached API client's factory, which takes a
  // Cache in its place.
  public final Provider<NoCacheInterceptor> noCacheInterceptorProvider;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<AuthInterceptor> authInterceptorProvider;

  public final Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider;

  public final Provider<CurlInterceptor> curlInterceptorProvider;

  public final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public CoreHttpModule_ProvidesOkHttpForApiWithoutCacheFactory(CoreHttpModule module,
      Provider<NoCacheInterceptor> noCacheInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.module = module;
    this.noCacheInterceptorProvider = noCacheInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
    this.unauthorisedInterceptorProvider = unauthorisedInterceptorProvider;
    this.curlInterceptorProvider = curlInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // noCacheInterceptorProvider is resolved first, then the five providers shared with the cached
    // variant. All six are fetched again on each call, because the factory keeps no client.
    return providesOkHttpForApiWithoutCache(module, noCacheInterceptorProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get(), unauthorisedInterceptorProvider.get(), curlInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  // Mirrors the constructor argument for argument, so callers can build the factory without naming
  // its constructor.
  public static CoreHttpModule_ProvidesOkHttpForApiWithoutCacheFactory create(CoreHttpModule module,
      Provider<NoCacheInterceptor> noCacheInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new CoreHttpModule_ProvidesOkHttpForApiWithoutCacheFactory(module, noCacheInterceptorProvider, loggingInterceptorProvider, authInterceptorProvider, unauthorisedInterceptorProvider, curlInterceptorProvider, chuckerInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpForApiWithoutCache(CoreHttpModule instance,
      NoCacheInterceptor noCacheInterceptor, HttpLoggingInterceptor loggingInterceptor,
      AuthInterceptor authInterceptor, UnauthorisedInterceptor unauthorisedInterceptor,
      CurlInterceptor curlInterceptor, ChuckerInterceptor chuckerInterceptor) {
    // The values are forwarded in the module's parameter order, NoCacheInterceptor first. If the
    // module returns null, checkNotNullFromProvides throws instead of handing null to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpForApiWithoutCache(noCacheInterceptor, loggingInterceptor, authInterceptor, unauthorisedInterceptor, curlInterceptor, chuckerInterceptor));
  }
}
