/*
 * Supplies the ChuckerInterceptor from InterceptorHttpModule, needing only the module itself. Both
 * API client factories take it through their Chucker provider.
 */
package com.rennomex.core.http;

import com.chuckerteam.chucker.api.ChuckerInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterceptorHttpModule_ProvidesChuckerInterceptorFactory implements Factory<ChuckerInterceptor> {
  public final InterceptorHttpModule module;

  public InterceptorHttpModule_ProvidesChuckerInterceptorFactory(InterceptorHttpModule module) {
    this.module = module;
  }

  @Override
  public ChuckerInterceptor get() {
    return providesChuckerInterceptor(module);
  }

  public static InterceptorHttpModule_ProvidesChuckerInterceptorFactory create(
      InterceptorHttpModule module) {
    return new InterceptorHttpModule_ProvidesChuckerInterceptorFactory(module);
  }

  public static ChuckerInterceptor providesChuckerInterceptor(InterceptorHttpModule instance) {
    // Every call reaches the module again, and a null interceptor makes checkNotNullFromProvides
    // throw.
    return Preconditions.checkNotNullFromProvides(instance.providesChuckerInterceptor());
  }
}
