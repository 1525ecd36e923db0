/*
 * Supplies Retrofit's Gson converter, with lenient parsing so slightly malformed JSON is accepted.
 */
package com.rennomex.core.http

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import retrofit2.converter.gson.GsonConverterFactory

@Module
class JsonModule {

    @Provides
    fun providesGsonConverterFactory(): GsonConverterFactory {
        val gson = GsonBuilder()
            .setLenient()
            .create()
        return GsonConverterFactory.create(gson)
    }
}
