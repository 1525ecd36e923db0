/*
 * Builds the interceptor list handed to the shared HTTP client. Each interceptor is created once
 * and appended in init, which fixes their order: Chucker inspection, no-cache, logging, then the
 * unauthorised handler.
 */
package vc.ucic.config

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.rennomex.core.http.callback.NotAuthorizedCallback
import com.rennomex.core.http.interceptor.NoCacheInterceptor
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors

import okhttp3.logging.HttpLoggingInterceptor

class AndroidInterceptors (
    @ForApplication context: Context,
    callback: NotAuthorizedCallback
) : MultiplatformInterceptors {

    /**
     * Typed as Any to fit the shared interface; because it is mutable, anything holding it can
     * still add or remove entries.
     */
    override val interceptors: MutableList<Any> = mutableListOf()

    /**
     * Keeps captured traffic for one hour, shows a notification, and reads response bodies even
     * when the caller does not.
     */
    private val chuckerInterceptor = ChuckerInterceptor.Builder(context)
        .collector(
            ChuckerCollector(
                context = context,
                showNotification = true,
                retentionPeriod = RetentionManager.Period.ONE_HOUR
            )
        )
        .alwaysReadResponseBody(true)
        .build()

    private val noCacheInterceptor: NoCacheInterceptor = NoCacheInterceptor()

    private val httpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.NONE
    }

    private val unauthorisedInterceptor = UnauthorisedInterceptor(callback)

    /**
     * Runs after the property initialisers above; placed before them, it would add nulls to the
     * list.
     */
    init {
        interceptors.add(chuckerInterceptor)
        interceptors.add(noCacheInterceptor)
        interceptors.add(httpLoggingInterceptor)
        interceptors.add(unauthorisedInterceptor)
    }
}
