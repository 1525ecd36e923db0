/*
 * Supplies the okhttp Cache that CacheModule builds for video. get() takes a CacheConfiguration
 * from its provider, passes it to the module's providesVideoCache, and refuses a null result.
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
public final class CacheModule_ProvidesVideoCacheFactory implements Factory<Cache> {
  public final CacheModule module;

  public final Provider<CacheConfiguration> configurationProvider;

  public CacheModule_ProvidesVideoCacheFactory(CacheModule module,
      Provider<CacheConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Cache get() {
    // Every call re-reads the configuration provider and invokes the module again, because no
    // Cache is held by the factory.
    return providesVideoCache(module, configurationProvider.get());
  }

  public static CacheModule_ProvidesVideoCacheFactory create(CacheModule module,
      Provider<CacheConfiguration> configurationProvider) {
    return new CacheModule_ProvidesVideoCacheFactory(module, configurationProvider);
  }

  public static Cache providesVideoCache(CacheModule instance,
      CacheConfiguration configuration) {
    // A null from the module surfaces here as a NullPointerException thrown by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesVideoCache(configuration));
  }
}
