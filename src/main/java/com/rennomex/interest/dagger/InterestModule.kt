/*
 * Builds the GeoApi that Retrofit generates against config.endpoint, sending calls through the
 * ForApi OkHttpClient and parsing JSON with Gson; ModuleScope keeps one instance per module scope.
 */
package com.rennomex.interest.dagger

import com.rennomex.core.api.Config
import com.rennomex.core.preferences.api.GeoApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class InterestModule {

    @Provides
    @ModuleScope
    fun providesGeoApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
    ): GeoApi {
        // Retrofit's baseUrl throws if config.endpoint is not a valid URL ending in a slash.
        return Retrofit
            .Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(GeoApi::class.java)
    }
}
