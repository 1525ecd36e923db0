/*
 * Provides the InstitutionApi for the onboarding component, built with Retrofit on the core
 * config's endpoint, the ForApi OkHttp client and the Gson converter.
 */
package com.rennomex.onboarding.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.api.InstitutionApi

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class InstitutionModule {
    /**
     * ModuleScope keeps one instance per component, and InjectorForOnboarding builds a new
     * component on each call.
     */
    @ModuleScope
    @Provides
    fun provideInstitutionApi(
        config: Config, @ForApi okHttpClient: OkHttpClient,
        factory: GsonConverterFactory
    ): InstitutionApi {

        // Retrofit throws here if the endpoint's path does not end in a slash.
        return Retrofit.Builder().baseUrl(config.endpoint).addConverterFactory(factory)
            .client(okHttpClient).build().create(InstitutionApi::class.java)
    }
}
