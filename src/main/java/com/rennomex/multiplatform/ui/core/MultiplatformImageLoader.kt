/*
 * Assembles a Coil ImageLoader: Uri requests are fetched through Ktor with the platform HTTP
 * client, and results stay in a memory cache and fade in.
 */
package com.rennomex.multiplatform.ui.core

import coil3.ImageLoader
import coil3.PlatformContext
import coil3.Uri
import coil3.memory.MemoryCache
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.crossfade
import coil3.util.DebugLogger

/**
 * Builds the memory cache used by the image loader, capped at 15% of available memory.
 */
fun createMemoryCache(context: PlatformContext) =
    MemoryCache.Builder()
        .maxSizePercent(context, 0.15)
        .build()

fun newCoilImageLoader(context: PlatformContext, debug: Boolean): ImageLoader {
    return ImageLoader
        .Builder(context)
        .components {
            // Registers the fetcher for Uri data, passing newCoilHttpClient as a function
            // reference instead of a built client.
            add(KtorNetworkFetcherFactory(httpClient = ::newCoilHttpClient), Uri::class)
        }
        .memoryCache { createMemoryCache(context) }
        .crossfade(true)
        .apply {
            // A debug logger is attached only when debug is true.
            if (debug) logger(DebugLogger())
        }
        .build()
}
