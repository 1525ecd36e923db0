/*
 * Builds a MultiplatformInterceptors value by taking one instance from each of five interceptor
 * providers and passing them, with the stored module, to the module's
 * provideMultiplatformInterceptors method. The constructor and the static create method only store
 * their arguments, so no provider is asked for anything until get() runs. The static
 * provideMultiplatformInterceptors method makes the module call and checks the result for null,
 * and it can be used on its own when the five interceptors are already at hand.
 */
package vc.ucic.dagger;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.rennomex.core.http.interceptor.NoCacheInterceptor;
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor;
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class MultiplatformModule_ProvideMultiplatformInterceptorsFactory implements Factory<MultiplatformInterceptors> {
  /**
   * Module instance that does the real construction; get() hands it unchanged to the static helper
   * each time.
   */
  public final MultiplatformModule module;

  /**
   * Like the four provider fields below, this is stored as given and only read inside get(), so
   * nothing is resolved when the factory is built.
   */
  public final Provider<NoCacheInterceptor> noCacheInterceptorProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider;

  public final Provider<CurlInterceptor> curlInterceptorProvider;

  public final Provider<ChuckerInterceptor> chuckerInterceptorProvider;

  public MultiplatformModule_ProvideMultiplatformInterceptorsFactory(MultiplatformModule module,
      Provider<NoCacheInterceptor> noCacheInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    this.module = module;
    this.noCacheInterceptorProvider = noCacheInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.unauthorisedInterceptorProvider = unauthorisedInterceptorProvider;
    this.curlInterceptorProvider = curlInterceptorProvider;
    this.chuckerInterceptorProvider = chuckerInterceptorProvider;
  }

  @Override
  public MultiplatformInterceptors get() {
    // Resolves the providers in argument order: no-cache, logging, unauthorised, curl, then
    // Chucker. If one of them throws, the later ones are not asked and nothing is built. Every
    // call to get() repeats all five lookups.
    return provideMultiplatformInterceptors(module, noCacheInterceptorProvider.get(), httpLoggingInterceptorProvider.get(), unauthorisedInterceptorProvider.get(), curlInterceptorProvider.get(), chuckerInterceptorProvider.get());
  }

  public static MultiplatformModule_ProvideMultiplatformInterceptorsFactory create(
      MultiplatformModule module, Provider<NoCacheInterceptor> noCacheInterceptorProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider,
      Provider<CurlInterceptor> curlInterceptorProvider,
      Provider<ChuckerInterceptor> chuckerInterceptorProvider) {
    return new MultiplatformModule_ProvideMultiplatformInterceptorsFactory(module, noCacheInterceptorProvider, httpLoggingInterceptorProvider, unauthorisedInterceptorProvider, curlInterceptorProvider, chuckerInterceptorProvider);
  }

  public static MultiplatformInterceptors provideMultiplatformInterceptors(
      MultiplatformModule instance, NoCacheInterceptor noCacheInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, UnauthorisedInterceptor unauthorisedInterceptor,
      CurlInterceptor curlInterceptor, ChuckerInterceptor chuckerInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so get() never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideMultiplatformInterceptors(noCacheInterceptor, httpLoggingInterceptor, unauthorisedInterceptor, curlInterceptor, chuckerInterceptor));
  }
}
