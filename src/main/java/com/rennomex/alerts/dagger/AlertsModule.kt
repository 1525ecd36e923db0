/*
 * Dagger module that supplies, once per module scope, an alerts repository and a Retrofit client
 * for the alerts API.
 */
package com.rennomex.alerts.dagger

import com.rennomex.alerts.api.AlertsApi
import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.AlertsRepositoryImpl
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AlertsModule {

    @ModuleScope
    @Provides
    fun providesAlertsRepository(
        httpClientConfigurator: HttpClientConfigurator,
        dao: AlertsDAO,
        multiplatformLogger: MultiplatformLogger,
        coroutines: MultiplatformCoroutines
    ) : AlertsRepository {
        // Dependencies are passed by position, so their order must match the implementation
        // constructor.
        return AlertsRepositoryImpl(
            httpClientConfigurator,
            dao,
            multiplatformLogger,
            coroutines)
    }

    /**
     * Kotlin mangles the JVM names of internal functions, so JvmName pins the generated method
     * name.
     */
    @ModuleScope
    @Provides
    @JvmName("providesBiasApi")
    internal fun providesBiasApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): AlertsApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(AlertsApi::class.java)

}
