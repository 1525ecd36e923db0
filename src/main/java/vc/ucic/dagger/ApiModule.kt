/*
 * Dagger module providing singleton API clients over the shared @ForApi OkHttpClient. The
 * notification and update APIs are built here with Retrofit and Gson against config.endpoint;
 * building ApiEndPoint is delegated to UcicApi.getWebApi, which also receives Preferences.
 */
package vc.ucic.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.multiplatform.ui.core.Preferences

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.data.endpoints.NotificationApi
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.data.providers.UcicApi

@Module
class ApiModule {

    @Singleton
    @Provides
    fun providesApiEndPoint(
        config: Config,
        preferences: Preferences,
        @ForApi okHttpClient: OkHttpClient
    ): ApiEndPoint {
        return UcicApi.getWebApi(config, preferences, okHttpClient)
    }

    @Singleton
    @Provides
    fun providesNotificationApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): NotificationApi {
        // Retrofit rejects a baseUrl whose path does not end in "/", so config.endpoint must end
        // with one.
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(NotificationApi::class.java)
    }

    @Singleton
    @Provides
    fun providesUpdateApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): UpdateApi {
        // Each provider builds its own Retrofit instance; only the OkHttpClient is shared between
        // them.
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(UpdateApi::class.java)
    }
}
