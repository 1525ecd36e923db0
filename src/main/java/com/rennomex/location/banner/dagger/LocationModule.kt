/*
 * Provides the GeoApi and SearchApi Retrofit interfaces to Dagger, one instance each per module
 * scope. Both are built the same way: base URL from the injected Config endpoint, Gson for JSON
 * conversion, and the OkHttpClient qualified with ForApi.
 */
package com.rennomex.location.banner.dagger

import com.rennomex.core.api.Config
import com.rennomex.core.preferences.api.GeoApi
import com.rennomex.core.preferences.api.SearchApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class LocationModule {
    @ModuleScope
    @Provides
    fun providesGeoApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): GeoApi {
        // Each API gets its own Retrofit instance. The two share only the endpoint and the
        // injected client.
        return Retrofit.Builder().baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(GeoApi::class.java)
    }

    @ModuleScope
    @Provides
    fun providesSearchApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): SearchApi {
        return Retrofit.Builder().baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build().create(SearchApi::class.java)
    }
}
