/*
 * Provides the source screens' network API, ground-view repository and ad blocker. Each is
 * ModuleScope, so a component reuses one instance of each. The API built here is the one handed
 * into the repository.
 */
package com.rennomex.source.dagger

import android.app.Application
import android.content.Context

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.source.api.EventSourceApi
import com.rennomex.source.repository.GroundViewRepository
import com.rennomex.source.repository.GroundViewRepositoryImpl
import com.rennomex.source.web.AdBlocker

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SourceModule {
    /**
     * Retrofit requires config.endpoint to end with a slash; the relative paths in EventSourceApi
     * are appended to it, and Gson parses the GroundFeed bodies.
     */
    @ModuleScope
    @Provides
    fun providesEventSourceApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
    ): EventSourceApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(EventSourceApi::class.java)

    /**
     * Passes the screen density, for example 2.0 on a 320 dpi screen, to the repository alongside
     * the API.
     */
    @ModuleScope
    @Provides
    fun providesGroundViewRepository(
        sourceApi: EventSourceApi,
        application: Application,
    ): GroundViewRepository =
        GroundViewRepositoryImpl(
            sourceApi,
            application.resources.displayMetrics.density,
        )

    @ModuleScope
    @Provides
    fun providesAdBlocker(
        @ForApplication context: Context,
        paidFeatureStorage: PaidFeatureStorage,
    ): AdBlocker {
        return AdBlocker(context, paidFeatureStorage)
    }
}
