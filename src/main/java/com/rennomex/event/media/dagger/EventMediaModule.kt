/*
 * Dagger module that builds EventMediaApi with Retrofit, using the config endpoint, Gson
 * conversion and the ForApi OkHttp client, then wraps it in EventMediaRepositoryImpl. Both are
 * ModuleScope, so one instance of each is shared within that scope.
 */
package com.rennomex.event.media.dagger

import com.rennomex.core.api.Config
import com.rennomex.event.media.api.EventMediaApi
import com.rennomex.event.media.repository.EventMediaRepository
import com.rennomex.event.media.repository.EventMediaRepositoryImpl
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EventMediaModule {

    @Provides
    @ModuleScope
    fun providesEventCommentsApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
    ): EventMediaApi = Retrofit.Builder()
        .baseUrl(config.endpoint)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient)
        .build()
        .create(EventMediaApi::class.java)

    @Provides
    @ModuleScope
    fun providesEventMediaRepository(api: EventMediaApi): EventMediaRepository =
        EventMediaRepositoryImpl(api)

}
