/*
 * Supplies the comments API and repository: Retrofit builds the API over the core config endpoint
 * with the ForApi OkHttp client, and the repository combines that API with the DAO and pagination
 * manager. Both providers are scoped, so one component reuses a single instance of each.
 */
package com.rennomex.event.comments.dagger

import com.rennomex.core.api.Config
import com.rennomex.event.comments.api.EventCommentsApi
import com.rennomex.event.comments.repository.EventCommentsRepository
import com.rennomex.event.comments.repository.EventCommentsRepositoryImpl
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.repository.dao.EventCommentsDAO
import com.rennomex.multiplatform.repository.pagination.PaginationManager
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EventCommentsModule {
    @ModuleScope
    @Provides
    fun providesEventCommentsApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
    ): EventCommentsApi {
        // Retrofit's baseUrl throws if the endpoint does not end with a slash, and Gson converts
        // the JSON bodies.
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(EventCommentsApi::class.java)
    }

    @ModuleScope
    @Provides
    fun providesEventCommentsRepository(
        api: EventCommentsApi,
        eventCommentsDAO: EventCommentsDAO,
        paginationManager: PaginationManager,
    ): EventCommentsRepository {
        return EventCommentsRepositoryImpl(api, eventCommentsDAO, paginationManager)
    }
}
