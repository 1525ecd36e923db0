/*
 * Supplies the AuthInterceptor that InterceptorHttpModule builds from a Config. get() reads a
 * Config from its provider and passes it to providesAuthInterceptor, which returns the module's
 * interceptor or throws if it is null. Both API client factories receive this interceptor through
 * their AuthInterceptor provider.
 */
package com.rennomex.core.http;

import com.rennomex.core.api.Config;
import com.rennomex.core.http.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterceptorHttpModule_ProvidesAuthInterceptorFactory implements Factory<AuthInterceptor> {
  public final InterceptorHttpModule module;

  public final Provider<Config> configProvider;

  public InterceptorHttpModule_ProvidesAuthInterceptorFactory(InterceptorHttpModule module,
      Provider<Config> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public AuthInterceptor get() {
    // A Config is fetched and the module is called anew on every call, since the factory holds no
    // interceptor.
    return providesAuthInterceptor(module, configProvider.get());
  }

  public static InterceptorHttpModule_ProvidesAuthInterceptorFactory create(
      InterceptorHttpModule module, Provider<Config> configProvider) {
    return new InterceptorHttpModule_ProvidesAuthInterceptorFactory(module, configProvider);
  }

  public static AuthInterceptor providesAuthInterceptor(InterceptorHttpModule instance,
      Config config) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthInterceptor(config));
  }
}
