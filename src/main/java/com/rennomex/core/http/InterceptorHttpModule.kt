/*
 * Dagger module exposing OkHttp interceptors as singletons. AuthInterceptor is built here from
 * Config, and the curl interceptor is built with a logger that does nothing. The Chucker, logging,
 * no-cache and unauthorised interceptors are not built here but picked by type from the
 * constructor list, so that list must hold one of each.
 */
package com.rennomex.core.http

import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.rennomex.core.api.Config
import com.rennomex.core.http.interceptor.AuthInterceptor
import com.rennomex.core.http.interceptor.NoCacheInterceptor
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor
import com.moczul.ok2curl.CurlInterceptor
import com.moczul.ok2curl.logger.Logger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.logging.HttpLoggingInterceptor

@Module
class InterceptorHttpModule constructor(val interceptors: List<Any>) {

    @Provides
    @Singleton
    fun providesAuthInterceptor(config: Config): AuthInterceptor {
        return AuthInterceptor(config)
    }

    @Provides
    @Singleton
    fun providesChuckerInterceptor(): ChuckerInterceptor {
        // If no entry matches, find returns null and casting null to a non-null type throws.
        return interceptors
            .find { it is ChuckerInterceptor } as ChuckerInterceptor
    }

    @Provides
    @Singleton
    fun providesCurlInterceptor(): CurlInterceptor {
        return CurlInterceptor(object : Logger {
            override fun log(message: String) {
                // curl output is discarded
            }
        })
    }

    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return interceptors
            .find { it is HttpLoggingInterceptor } as HttpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun providesNoCacheInterceptor(): NoCacheInterceptor {
        return interceptors
            .find { it is NoCacheInterceptor } as NoCacheInterceptor
    }

    @Provides
    @Singleton
    fun providesUnauthorisedInterceptor(): UnauthorisedInterceptor {
        return interceptors
            .find { it is UnauthorisedInterceptor } as UnauthorisedInterceptor
    }

}
