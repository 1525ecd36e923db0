/*
 * Supplies the okhttp Cache that CacheModule builds for images. get() pulls a CacheConfiguration
 * from its provider and passes it to the module's providesImageCache, and any null result is
 * refused.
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
public final class CacheModule_ProvidesImageCacheFactory implements Factory<Cache> {
  public final CacheModule module;

  public final Provider<CacheConfiguration> configurationProvider;

  public CacheModule_ProvidesImageCacheFactory(CacheModule module,
      Provider<CacheConfiguration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public Cache get() {
    // The factory stores nothing, so each call fetches the configuration anew and runs the module
    // method again.
    return providesImageCache(module, configurationProvider.get());
  }

  public static CacheModule_ProvidesImageCacheFactory create(CacheModule module,
      Provider<CacheConfiguration> configurationProvider) {
    return new CacheModule_ProvidesImageCacheFactory(module, configurationProvider);
  }

  public static Cache providesImageCache(CacheModule instance,
      CacheConfiguration configuration) {
    // If the module hands back null, checkNotNullFromProvides throws a NullPointerException rather
    // than letting the null reach dependents.
    return Preconditions.checkNotNullFromProvides(instance.providesImageCache(configuration));
  }
}
