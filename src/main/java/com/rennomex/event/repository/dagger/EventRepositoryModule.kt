/*
 * Wires the event and story data layer into the dependency graph by building Retrofit service
 * interfaces against config.endpoint, each with a Gson converter and an OkHttp client chosen by
 * qualifier. Those APIs, DAOs, cache managers and pagination objects are then handed to the
 * repository and interactor implementations. Every binding is @ModuleScope, so within that scope
 * each provider runs once and its result is shared. Bindings of the same type are told apart by
 * the @ForCloudFrontApi qualifier. Same-named types from different packages, such as
 * StoryRepository and CacheManager, are written with full package names so both can be bound side
 * by side.
 */
package com.rennomex.event.repository.dagger

import com.rennomex.core.api.Config
import com.rennomex.event.repository.SourceRepository
import com.rennomex.event.repository.SourceRepositoryImpl
import com.rennomex.event.repository.api.EventApi
import com.rennomex.event.repository.api.StoryActionsApi
import com.rennomex.event.repository.api.StoryApi
import com.rennomex.event.repository.api.StorySourceApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApiWithoutCache
import com.rennomex.injection.annotation.ForCloudFrontApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.StoryRepositoryImpl
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import com.rennomex.repository.dao.SourceDAO

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class EventRepositoryModule {

    @Provides
    @ModuleScope
    fun providesEventApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
    ): EventApi {
        return Retrofit.Builder().baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build()
            .create(EventApi::class.java)
    }

    /**
     * Repeats the builder chain of retrofit() inline, so a change to the base URL or converter has
     * to be made in both places.
     */
    @Provides
    @ModuleScope
    fun providesStoryActionsApi(
        config: Config,
        @ForApiWithoutCache okHttpClient: OkHttpClient,
    ): StoryActionsApi {
        return Retrofit.Builder().baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build()
            .create(StoryActionsApi::class.java)
    }

    /**
     * Binds the multiplatform StoryRepository; the arguments are passed to StoryRepositoryImpl by
     * position, so their order must match its constructor.
     */
    @Provides
    @ModuleScope
    fun providesStoryRepository(
        eventObjectDAO: StoryFeedDAO,
        storyObjectDAO: StoryOverviewDAO,
        cacheManager: CacheManager,
        pagination : Pagination,
        storiesRepository: StoriesRemoteRepository,
        storyOverviewRemoteRepository: StoryOverviewRemoteRepository,
        multiplatformLogger: MultiplatformLogger,
    ): StoryRepository = StoryRepositoryImpl(
        eventObjectDAO,
        storyObjectDAO,
        cacheManager,
        pagination,
        storiesRepository,
        storyOverviewRemoteRepository,
        multiplatformLogger
    )

    @Provides
    @ModuleScope
    fun providesStoryApi(
        config: Config,
        @ForApiWithoutCache okHttpClient: OkHttpClient,
    ): StoryApi = retrofit(config, okHttpClient).create(StoryApi::class.java)

    /** Config names no separate CloudFront host, so the CloudFront APIs use config.endpoint too. */
    @Provides
    @ModuleScope
    @ForCloudFrontApi
    fun providesCloudfrontStoryApi(
        config: Config,
        @ForApiWithoutCache okHttpClient: OkHttpClient,
    ): StoryApi = retrofit(config, okHttpClient).create(StoryApi::class.java)

    @Provides
    @ModuleScope
    @ForCloudFrontApi
    fun providesCloudfrontStorySourcesApi(
        config: Config,
        @ForApiWithoutCache okHttpClient: OkHttpClient,
    ): StorySourceApi = retrofit(config, okHttpClient).create(StorySourceApi::class.java)

    /**
     * Takes com.rennomex.repository.cache.CacheManager, a different type from the multiplatform
     * CacheManager injected into the story repositories.
     */
    @Provides
    @ModuleScope
    fun providesStorySourcesRepository(
        @ForCloudFrontApi storySourceApi: StorySourceApi,
        sourceDao: SourceDAO,
        cacheManager: com.rennomex.repository.cache.CacheManager,
    ): SourceRepository = SourceRepositoryImpl(storySourceApi, sourceDao, cacheManager)

    /**
     * Pairs the event API with EventObjectDAO and StoryFeedDAO, and pages through
     * PaginationManager rather than the Pagination object the story repositories receive.
     */
    @Provides
    @ModuleScope
    fun providesEventRepository(
        api: EventApi,
        eventObjectDao: com.rennomex.repository.dao.EventObjectDAO,
        storyFeedDao: StoryFeedDAO,
        paginationManager: com.rennomex.multiplatform.repository.pagination.PaginationManager,
    ): com.rennomex.event.repository.EventRepository =
        com.rennomex.event.repository.EventRepositoryImpl(api, eventObjectDao, storyFeedDao, paginationManager)

    /**
     * LeanEventsInteractor is constructed directly and receives the scoped EventApi bound above,
     * the same instance that EventRepository gets.
     */
    @Provides
    @ModuleScope
    fun providesLeanEventInteractor(
        eventApi: EventApi,
        leanEventDao: com.rennomex.repository.dao.LeanEventDAO,
        coroutineContextProvider: com.example.core.coroutine.CoroutineContextProvider,
    ): com.rennomex.event.repository.updater.LeanEventsInteractor =
        com.rennomex.event.repository.updater.LeanEventsInteractor(eventApi, leanEventDao, coroutineContextProvider)

    /**
     * The feed stories by feed (top, local, my, video, blindspot...) that the home and video lists
     * page through: the story APIs, the shared cache headers and offsets, and in-memory story lists.
     */
    @Provides
    @ModuleScope
    fun providesEventStoryRepository(
        storyApi: StoryApi,
        @ForCloudFrontApi cloudStoryApi: StoryApi,
        storyActionsApi: StoryActionsApi,
        cacheManager: CacheManager,
        pagination: Pagination,
        storiesRemoteRepository: StoriesRemoteRepository,
    ): com.rennomex.event.repository.StoryRepository =
        com.rennomex.event.repository.StoryRepositoryImpl(
            storyApi,
            cloudStoryApi,
            storyActionsApi,
            com.rennomex.repository.dao.LeanEventDAO(),
            com.rennomex.repository.dao.StoryDAO(),
            cacheManager,
            pagination,
            storiesRemoteRepository,
        )

    /**
     * Each call builds a new Retrofit instance, so no Retrofit object is shared between providers.
     * Retrofit requires config.endpoint to end with a slash; otherwise baseUrl throws
     * IllegalArgumentException when the provider first runs.
     */
    private fun retrofit(config: Config, okHttpClient: OkHttpClient): Retrofit =
        Retrofit.Builder().baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build()
}
