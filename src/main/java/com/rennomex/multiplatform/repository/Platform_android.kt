/*
 * Supplies Android-side helpers: a platform instance, random UUID strings, a two-letter default
 * language code, wall-clock milliseconds and a Ktor HTTP engine backed by OkHttp. getEngine passes
 * its OkHttpConfig to configureOkHttp, which passes the OkHttpClient.Builder to configureClient,
 * where timeouts, redirects, the disabled cache and interceptors are set.
 */
package com.rennomex.multiplatform.repository

import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.Locale
import java.util.MissingResourceException
import java.util.UUID
import java.util.concurrent.TimeUnit

fun getPlatform(): Platform = AndroidPlatform()

fun generateUUID(): String = UUID.randomUUID().toString()

fun getLanguage(): String = try {
    Locale.getDefault().language
} catch (_: MissingResourceException) {
    "en"
}.runCatching {
    // Longer codes are cut to two letters, so "fil" gives "fi"; a shorter code makes substring
    // throw, which runCatching turns into null, giving "en".
    substring(0, 2)
}.getOrNull() ?: "en"

fun getSystemTimeInMillis(): Long = System.currentTimeMillis()

fun getEngine(interceptors: MultiplatformInterceptors): HttpClientEngine {
    return OkHttp.create() {
        configureOkHttp(interceptors, this)
    }
}

fun configureOkHttp(interceptors: MultiplatformInterceptors, config: OkHttpConfig) {
    config.apply {
        config {
            configureClient(interceptors, this)
        }
    }
}


fun configureClient(interceptors: MultiplatformInterceptors, builder: OkHttpClient.Builder) {
    builder.apply {
        followRedirects(true)
        writeTimeout(1, TimeUnit.MINUTES)
        readTimeout(1, TimeUnit.MINUTES)
        connectTimeout(1, TimeUnit.MINUTES)
        cache(null)

        interceptors.interceptors.forEach {
            // Entries that are not OkHttp interceptors are skipped; the rest are added in list
            // order.
            val okHttpInterceptor: Interceptor? = (it as? Interceptor)
            if (okHttpInterceptor != null) addInterceptor(okHttpInterceptor)
        }
    }
}
