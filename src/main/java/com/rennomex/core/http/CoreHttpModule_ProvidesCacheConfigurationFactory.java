/*
 * Exposes the CacheConfiguration that CoreHttpModule creates, taking no input besides the module.
 * The Cache factories consume its result through their configuration provider.
 */
package com.rennomex.core.http;

import com.rennomex.core.http.cache.CacheConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreHttpModule_ProvidesCacheConfigurationFactory implements Factory<CacheConfiguration> {
  public final CoreHttpModule module;

  public CoreHttpModule_ProvidesCacheConfigurationFactory(CoreHttpModule module) {
    this.module = module;
  }

  @Override
  public CacheConfiguration get() {
    return providesCacheConfiguration(module);
  }

  public static CoreHttpModule_ProvidesCacheConfigurationFactory create(CoreHttpModule module) {
    return new CoreHttpModule_ProvidesCacheConfigurationFactory(module);
  }

  public static CacheConfiguration providesCacheConfiguration(CoreHttpModule instance) {
    // A null configuration from the module stops here with a NullPointerException instead of
    // reaching the cache builders.
    return Preconditions.checkNotNullFromProvides(instance.providesCacheConfiguration());
  }
}
