/*
 * Supplies the blindspot API to this module's Dagger graph, built by Retrofit over the configured
 * endpoint and the shared API HTTP client.
 */
package com.rennomex.blindspot.dagger

import com.rennomex.blindspot.api.BlindspotApi
import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class BlindspotModule {

    /**
     * Module scope keeps one API instance per component, so each newly built component creates its
     * own Retrofit instance.
     */
    @ModuleScope
    @Provides
    fun providesBlindspotApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): BlindspotApi {
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(BlindspotApi::class.java)
    }
}
