/*
 * Hands the HttpLoggingInterceptor made by InterceptorHttpModule to callers of get; both get and
 * the static create path use the single module instance stored at construction.
 */
package com.rennomex.core.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class InterceptorHttpModule_ProvidesHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public final InterceptorHttpModule module;

  public InterceptorHttpModule_ProvidesHttpLoggingInterceptorFactory(InterceptorHttpModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // No instance is kept here, so whether callers share one interceptor depends on what the
    // module method returns on each call.
    return providesHttpLoggingInterceptor(module);
  }

  public static InterceptorHttpModule_ProvidesHttpLoggingInterceptorFactory create(
      InterceptorHttpModule module) {
    return new InterceptorHttpModule_ProvidesHttpLoggingInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesHttpLoggingInterceptor(InterceptorHttpModule instance) {
    // A null from the module fails inside checkNotNullFromProvides rather than being passed on.
    return Preconditions.checkNotNullFromProvides(instance.providesHttpLoggingInterceptor());
  }
}
