/*
 * Wires this feature's feed data path: a Retrofit API built against the configured endpoint with
 * the @ForApi OkHttp client, and a repository combining that API with the DAO. Because all three
 * providers are ModuleScope, one component instance hands out a single API, DAO and repository,
 * and each call to the injector gets fresh ones.
 */
package com.rennomex.special.dagger

import com.rennomex.core.api.Config
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.repository.dao.FeedObjectDAO
import com.rennomex.special.api.SpecialFeedApi
import com.rennomex.special.repository.SpecialFeedRepository
import com.rennomex.special.repository.SpecialFeedRepositoryImpl
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import vc.ucic.data.dao.GroundDataBase

@Module
class SpecialModule {

    /**
     * Scoped, so every consumer in this component shares one DAO instance. The feed DAO is an
     * in-memory store now; the database holds no feed table.
     */
    @Provides
    @ModuleScope
    fun providesFeedObjectDAO(db: GroundDataBase): FeedObjectDAO {
        return FeedObjectDAO()
    }

    @Provides
    @ModuleScope
    fun providesSpecialFeedApi(config: Config, @ForApi okHttpClient: OkHttpClient): SpecialFeedApi {
        // The Gson converter turns response bodies into SpecialFeedDTO lists; config.endpoint is
        // read once, when a component first needs the API.
        return Retrofit.Builder()
                .baseUrl(config.endpoint)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(SpecialFeedApi::class.java)
    }

    @Provides
    @ModuleScope
    fun providesSpecialFeedRepository(api: SpecialFeedApi, dao: FeedObjectDAO): SpecialFeedRepository {
        // The repository receives the same scoped API and DAO instances as any other consumer in
        // this component.
        return SpecialFeedRepositoryImpl(api, dao)
    }
}
