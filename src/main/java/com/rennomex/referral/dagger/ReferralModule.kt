/*
 * Dagger module that builds the ReferralApi Retrofit client on the configured endpoint, reusing
 * the injected ForApi OkHttpClient and Gson converter, with one instance per ModuleScope.
 */
package com.rennomex.referral.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.referral.api.ReferralApi

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ReferralModule {

    @ModuleScope
    @Provides
    fun providesReferralApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
        factory: GsonConverterFactory
    ): ReferralApi {
        // Retrofit requires the base URL to end with a slash, so relative paths such as
        // v04/referrals/redeem resolve beneath config.endpoint.
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create<ReferralApi>(ReferralApi::class.java)
    }
}
