/*
 * Supplies a CurlInterceptor through the Factory interface by calling providesCurlInterceptor on
 * the InterceptorHttpModule held since construction; nothing is cached, so each get call reaches
 * the module method again.
 */
package com.rennomex.core.http;

import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorHttpModule_ProvidesCurlInterceptorFactory implements Factory<CurlInterceptor> {
  public final InterceptorHttpModule module;

  public InterceptorHttpModule_ProvidesCurlInterceptorFactory(InterceptorHttpModule module) {
    this.module = module;
  }

  @Override
  public CurlInterceptor get() {
    return providesCurlInterceptor(module);
  }

  public static InterceptorHttpModule_ProvidesCurlInterceptorFactory create(
      InterceptorHttpModule module) {
    return new InterceptorHttpModule_ProvidesCurlInterceptorFactory(module);
  }

  /**
   * checkNotNullFromProvides throws instead of returning when the module yields null, so get never
   * hands out null.
   */
  public static CurlInterceptor providesCurlInterceptor(InterceptorHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCurlInterceptor());
  }
}
