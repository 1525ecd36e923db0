/*
 * Directory and byte-size limit for each of CacheModule's three OkHttp caches.
 */
package com.rennomex.core.http.cache

import java.io.File

interface CacheConfiguration {
    fun getApiCacheDirectory(): File
    fun getImageCacheDirectory(): File
    fun getVideoCacheDirectory(): File

    fun getApiCacheSize(): Long
    fun getImageCacheSize(): Long
    fun getVideoCacheSize(): Long
}
