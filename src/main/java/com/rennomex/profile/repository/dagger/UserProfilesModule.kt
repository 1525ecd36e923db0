/*
 * Dagger module that builds the profile Retrofit services from the configured endpoint, a Gson
 * converter and the client qualified with ForApi. The providers carry no scope annotation, so
 * Dagger runs a provider again for each injection and builds a new Retrofit instance each time.
 */
package com.rennomex.profile.repository.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.profile.repository.api.InstitutionSearchApi
import com.rennomex.profile.repository.api.ProfilesApi
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class UserProfilesModule {
    /**
     * Retrofit rejects a base URL that does not end in a slash, so config.endpoint must end with
     * one.
     */
    @Provides
    fun providesInstitutionSearchApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): InstitutionSearchApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(InstitutionSearchApi::class.java)

    /**
     * Built the same way as the institution search service, so both share the endpoint, converter
     * and client.
     */
    @Provides
    fun providesProfilesApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): ProfilesApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(ProfilesApi::class.java)
}
