/*
 * Supplies the source-removal bindings: one removal repository per component, built from the
 * source and interest remote repositories, and a Retrofit-built SourceRemoveApi using Gson
 * conversion and the shared HTTP client against the configured endpoint.
 */
package com.rennomex.source.remove.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.RemovalRepositoryImpl
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository

import dagger.Module
import com.rennomex.source.remove.api.SourceRemoveApi

import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class SourceRemoveModule {

    /**
     * Scoped to ModuleScope, so a component returns the same RemovalRepositoryImpl to every
     * injection site within it.
     */
    @Provides
    @ModuleScope
    fun providesRemovalRepository(
        sourceRemoteRepository: SourceRemoteRepository,
        interestRemoteRepository: InterestRemoteRepository
    ): RemovalRepository {
        return RemovalRepositoryImpl(sourceRemoteRepository, interestRemoteRepository)
    }

    /** Unscoped: its factory asks for a new API on each get(). */
    @Provides
    fun providesRemoveSourceApi(
        config: Config,
        okHttpClient: OkHttpClient
    ): SourceRemoveApi = Retrofit.Builder().baseUrl(config.endpoint)
        .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build()
        .create(SourceRemoveApi::class.java)
}
