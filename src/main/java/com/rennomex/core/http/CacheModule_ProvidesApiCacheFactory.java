/*
 * Supplies the okhttp Cache that CacheModule builds for API traffic. get() resolves a
 * CacheConfiguration from its provider, hands it to the module's providesApiCache, and rejects a
 * null result.
 */
package com.rennomex.core.http;

import com.rennomex.core.http.cache.CacheConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CacheModule_ProvidesApiCacheFactory implements Factory<Cache> {
  public final CacheModule module;

  public final Provider<CacheConfiguration> configurationProvider;

  public CacheModule_ProvidesApiCacheFactory(CacheModule module,
      Provider<CacheConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Cache get() {
    // No result is kept, so every call asks the provider again and builds a new Cache through the
    // module.
    return providesApiCache(module, configurationProvider.get());
  }

  public static CacheModule_ProvidesApiCacheFactory create(CacheModule module,
      Provider<CacheConfiguration> configurationProvider) {
    return new CacheModule_ProvidesApiCacheFactory(module, configurationProvider);
  }

  public static Cache providesApiCache(CacheModule instance,
      CacheConfiguration configuration) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providesApiCache(configuration));
  }
}
