/*
 * Wraps InterceptorHttpModule so an UnauthorisedInterceptor can be pulled on demand; the module
 * reference is fixed at construction, and get forwards to the static
 * providesUnauthorisedInterceptor helper.
 */
package com.rennomex.core.http;

import com.rennomex.core.http.interceptor.UnauthorisedInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorHttpModule_ProvidesUnauthorisedInterceptorFactory implements Factory<UnauthorisedInterceptor> {
  public final InterceptorHttpModule module;

  public InterceptorHttpModule_ProvidesUnauthorisedInterceptorFactory(
      InterceptorHttpModule module) {
    this.module = module;
  }

  @Override
  public UnauthorisedInterceptor get() {
    return providesUnauthorisedInterceptor(module);
  }

  public static InterceptorHttpModule_ProvidesUnauthorisedInterceptorFactory create(
      InterceptorHttpModule module) {
    return new InterceptorHttpModule_ProvidesUnauthorisedInterceptorFactory(module);
  }

  /**
   * The module method takes no arguments, so no injected values are passed in from here; a null
   * return becomes an exception in checkNotNullFromProvides.
   */
  public static UnauthorisedInterceptor providesUnauthorisedInterceptor(
      InterceptorHttpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUnauthorisedInterceptor());
  }
}
