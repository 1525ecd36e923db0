/*
 * Builds four OkHttp clients, told apart by qualifier annotations: the cached API, the uncached
 * API, images and videos, each kept once per component through @Singleton. The caches come from
 * the CacheConfiguration passed to the constructor, which is also made injectable. Both API
 * clients chain the same auth, unauthorised, Chucker, curl and logging interceptors. The uncached
 * one puts a NoCacheInterceptor in front and has no Cache. Only the image client sets an explicit
 * TLS socket factory, built from the default trust manager.
 */
package com.rennomex.core.http

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.moczul.ok2curl.CurlInterceptor
import com.rennomex.core.http.cache.CacheConfiguration
import com.rennomex.core.http.interceptor.AuthInterceptor
import com.rennomex.core.http.interceptor.NoCacheInterceptor
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApiWithoutCache
import com.rennomex.injection.annotation.ForImages
import com.rennomex.injection.annotation.ForVideos
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The OkHttp clients of the Retrofit APIs (with and without cache) and of image and video loading.
 * The app hands in where the caches live.
 */
@Module
class CoreHttpModule(private val cacheConfiguration: CacheConfiguration) {

    /**
     * Makes the configuration given to the constructor injectable as it is.
     */
    @Provides
    fun providesCacheConfiguration(): CacheConfiguration = cacheConfiguration

    /**
     * The platform's default trust manager.
     */
    @Provides
    fun providesTrustManager(): X509TrustManager {
        // A null KeyStore makes the factory use the platform's default trust anchors. first()
        // throws NoSuchElementException if no X509TrustManager comes back.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @ForImages
    @Provides
    @Singleton
    fun provideHttpClientForImages(
        trustManager: X509TrustManager,
        loggingInterceptor: HttpLoggingInterceptor,
        @ForImages cache: Cache
    ): OkHttpClient {
        // The null arguments leave default key managers and the default random source. OkHttp
        // takes the same trust manager alongside the socket factory.
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), null)
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .build()
    }

    @ForVideos
    @Provides
    @Singleton
    fun provideHttpClientForVideo(@ForVideos cache: Cache): OkHttpClient {
        // The video client has only a cache, with no logging, auth or TLS setup of its own.
        return OkHttpClient.Builder()
            .cache(cache)
            .build()
    }

    /**
     * Auth headers are set first, so every later interceptor sees the request as it is sent.
     */
    @ForApi
    @Provides
    @Singleton
    fun providesOkHttpForApi(
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        unauthorisedInterceptor: UnauthorisedInterceptor,
        curlInterceptor: CurlInterceptor,
        chuckerInterceptor: ChuckerInterceptor,
        @ForApi cache: Cache
    ): OkHttpClient {
        // Interceptors run in the order they are added, so logging, added last, sees the request
        // after all the others have changed it.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(unauthorisedInterceptor)
            .addInterceptor(chuckerInterceptor)
            .addInterceptor(curlInterceptor)
            .addInterceptor(loggingInterceptor)
            .cache(cache)
            .build()
    }

    @ForApiWithoutCache
    @Provides
    @Singleton
    fun providesOkHttpForApiWithoutCache(
        noCacheInterceptor: NoCacheInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor,
        unauthorisedInterceptor: UnauthorisedInterceptor,
        curlInterceptor: CurlInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): OkHttpClient {
        // The no-cache interceptor runs before auth. With no Cache set on this client, responses
        // are never stored.
        return OkHttpClient.Builder()
            .addInterceptor(noCacheInterceptor)
            .addInterceptor(authInterceptor)
            .addInterceptor(unauthorisedInterceptor)
            .addInterceptor(chuckerInterceptor)
            .addInterceptor(curlInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }
}
