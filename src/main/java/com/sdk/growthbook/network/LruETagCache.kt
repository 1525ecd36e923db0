package com.sdk.growthbook.network

import java.util.LinkedHashMap

class LruETagCache(private val maxSize: Int = 100) {
    /**
     * Kept in insertion order; get and put remove then reinsert a key, so the first key is always
     * the least recently used.
     */
    private val cache = LinkedHashMap<String, String>()

    fun get(url: String): String? = synchronized(this) {
        val etag = cache.remove(url) // Remove and reinsert to mark as recently accessed
        if (etag != null) {
            cache[url] = etag
        }
        etag
    }

    fun put(url: String, eTag: String?) = synchronized(this) {
        if (eTag != null) {
            cache.remove(url) // Ensure it's at the most recently used position
            cache[url] = eTag

            // Evict oldest if needed
            if (cache.size > maxSize) {
                // Each put adds at most one key, so dropping one eldest entry restores the limit.
                val eldestKey = cache.keys.firstOrNull() // Get the oldest entry
                if (eldestKey != null) {
                    cache.remove(eldestKey)
                }
            }
        } else {
            // A null eTag clears any stored tag for the url.
            cache.remove(url)
        }
    }

    fun remove(url: String): String? = synchronized(this) {
        cache.remove(url)
    }

    fun clear() = synchronized(this) {
        cache.clear()
    }

    fun contains(url: String): Boolean = synchronized(this) {
        cache.containsKey(url)
    }

    fun size(): Int = synchronized(this) {
        cache.size
    }
}
