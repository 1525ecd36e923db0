/*
 * Exposes the module's NoCacheInterceptor as a Factory, so the interceptor is produced only when
 * get is called, not when this factory is built.
 */
package com.rennomex.core.http;

import com.rennomex.core.http.interceptor.NoCacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorHttpModule_ProvidesNoCacheInterceptorFactory implements Factory<NoCacheInterceptor> {
  public final InterceptorHttpModule module;

  public InterceptorHttpModule_ProvidesNoCacheInterceptorFactory(InterceptorHttpModule module) {
    this.module = module;
  }

  @Override
  public NoCacheInterceptor get() {
    return providesNoCacheInterceptor(module);
  }

  public static InterceptorHttpModule_ProvidesNoCacheInterceptorFactory create(
      InterceptorHttpModule module) {
    return new InterceptorHttpModule_ProvidesNoCacheInterceptorFactory(module);
  }

  /**
   * Lets a caller holding a module instance obtain the interceptor without a factory object, with
   * the same non-null check that get applies.
   */
  public static NoCacheInterceptor providesNoCacheInterceptor(InterceptorHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNoCacheInterceptor());
  }
}
