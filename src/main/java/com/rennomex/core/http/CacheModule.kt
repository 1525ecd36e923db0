/*
 * Dagger module that builds three separate OkHttp disk caches, for API, image and video traffic,
 * each told apart by its qualifier annotation. Directory and size limit come from the injected
 * CacheConfiguration. The providers carry no scope annotation, so Dagger calls them again for each
 * injection.
 */
package com.rennomex.core.http

import com.rennomex.core.http.cache.CacheConfiguration
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForImages
import com.rennomex.injection.annotation.ForVideos
import dagger.Module
import dagger.Provides
import okhttp3.Cache

@Module
class CacheModule {
    @ForApi
    @Provides
    fun providesApiCache(
        cacheConfiguration: CacheConfiguration
    ): Cache {
        // The size is a byte limit; beyond it OkHttp evicts the least recently used entries.
        return Cache(
            cacheConfiguration.getApiCacheDirectory(),
            cacheConfiguration.getApiCacheSize()
        )
    }

    @ForImages
    @Provides
    fun providesImageCache(
        cacheConfiguration: CacheConfiguration
    ): Cache {
        return Cache(
            cacheConfiguration.getImageCacheDirectory(),
            cacheConfiguration.getImageCacheSize()
        )
    }

    @ForVideos
    @Provides
    fun providesVideoCache(
        cacheConfiguration: CacheConfiguration
    ): Cache {
        return Cache(
            cacheConfiguration.getVideoCacheDirectory(),
            cacheConfiguration.getVideoCacheSize()
        )
    }
}
