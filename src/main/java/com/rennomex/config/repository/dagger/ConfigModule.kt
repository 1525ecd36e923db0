/*
 * Dagger module that builds the config Retrofit API from the endpoint in Config, the @ForApi
 * OkHttp client and the shared Gson converter. It then passes that API, the user remote repository
 * and the preferences into the config repository. Both bindings are module-scoped, so a component
 * of that scope reuses one API instance and one repository instance.
 */
package com.rennomex.config.repository.dagger

import com.rennomex.config.repository.ConfigRepositoryImpl
import com.rennomex.config.repository.api.ConfigApi
import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ConfigModule {
    @Provides
    @ModuleScope
    fun providesConfigApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory,
    ): ConfigApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(gsonConverterFactory)
            .client(okHttpClient)
            .build()
            .create(ConfigApi::class.java)

    @Provides
    @ModuleScope
    fun providesConfigRepository(
        configApi: ConfigApi,
        userRemoteDataSource: UserRemoteRepository,
        preferences: Preferences,
    ): ConfigRepository =
        ConfigRepositoryImpl(configApi, userRemoteDataSource, preferences)
}
