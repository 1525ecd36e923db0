package vc.ucic.cache

import android.content.Context
import com.rennomex.core.http.cache.CacheConfiguration
import java.io.File

/**
 * The app's three HTTP disk caches, each in its own folder under the app's cache directory, so
 * the system may clear them when storage runs low.
 */
class CacheConfigurationImpl(private val context: Context) : CacheConfiguration {
    override fun getApiCacheDirectory(): File = File(context.cacheDir, "api")
    override fun getImageCacheDirectory(): File = File(context.cacheDir, "images")
    override fun getVideoCacheDirectory(): File = File(context.cacheDir, "videos")

    override fun getApiCacheSize(): Long = 10L * MB
    override fun getImageCacheSize(): Long = 50L * MB
    override fun getVideoCacheSize(): Long = 100L * MB

    private companion object {
        const val MB = 1024L * 1024L
    }
}
