/*
 * Supplies the profile screens' repositories, Retrofit interfaces and in-memory DAO caches, each
 * scoped with ModuleScope so that a ProfileComponent creates it at most once. ProfileRepository is
 * assembled from ProfileApi, the post DAO and FollowingRepository, which itself uses FollowingApi
 * and the other DAOs, so one component's repositories share the same cache instances. Inputs not
 * provided here, such as Config, the @ForApi OkHttpClient, GsonConverterFactory, the remote
 * repositories and Preferences, have to come from CoreComponent, the component's only dependency.
 */
package com.rennomex.profile.dagger

import com.rennomex.core.api.Config
import com.rennomex.following.repository.FollowingRepository
import com.rennomex.following.repository.FollowingRepositoryImpl
import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.api.ProfileApi
import com.rennomex.profile.repository.ProfileRepository
import com.rennomex.profile.repository.ProfileRepositoryImpl
import com.rennomex.repository.dao.CarouselObjectDAO
import com.rennomex.repository.dao.EventObjectDAO
import com.rennomex.repository.dao.InterestObjectDAO
import com.rennomex.repository.dao.LeanEventDAO
import com.rennomex.repository.dao.PostObjectDAO
import com.rennomex.repository.dao.SearchObjectDAO
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ProfileModule {

    /**
     * Returns the internal ProfileRepositoryImpl behind the public interface, so code outside this
     * Kotlin module depends only on ProfileRepository.
     */
    @Provides
    @ModuleScope
    fun providesProfileRepository(
        userRemoteRepository: UserRemoteRepository,
        preferences: Preferences,
        multiplatformLogger: MultiplatformLogger,
        profileApi: ProfileApi,
        postObjectDAO: PostObjectDAO,
        followingRepository: FollowingRepository,
        storyRepository: StoryRepository
    ): ProfileRepository = ProfileRepositoryImpl(
        userRemoteRepository, preferences, multiplatformLogger, profileApi, postObjectDAO, followingRepository, storyRepository
    )

    /**
     * Uses the injected GsonConverterFactory and config.endpoint as the base URL. Retrofit rejects
     * a base URL whose path does not end in a slash, so a wrong endpoint fails here when the API
     * is first provided.
     */
    @Provides
    @ModuleScope
    fun providesProfileApi(
        config: Config,
        @ForApi client: OkHttpClient,
        gsonConverterFactory: GsonConverterFactory
    ): ProfileApi = Retrofit.Builder()
        .baseUrl(config.endpoint)
        .addConverterFactory(gsonConverterFactory)
        .client(client)
        .build()
        .create(ProfileApi::class.java)

    /**
     * Same endpoint and client as ProfileApi, but with a GsonConverterFactory created here with
     * default Gson settings instead of the injected one.
     */
    @Provides
    @ModuleScope
    fun providesFollowingApi(config: Config, @ForApi client: OkHttpClient): FollowingApi = Retrofit.Builder()
        .baseUrl(config.endpoint)
        .addConverterFactory(GsonConverterFactory.create())
        .client(client)
        .build()
        .create(FollowingApi::class.java)

    /** The followed-topics repository of the topic lists (the older one, over the same endpoints). */
    @Provides
    @ModuleScope
    fun providesFollowingRepository(
        followingApi: FollowingApi,
        interestRemoteRepository: InterestRemoteRepository,
        interestObjectDAO: InterestObjectDAO,
        carouselObjectDAO: CarouselObjectDAO,
        searchObjectDAO: SearchObjectDAO,
        eventObjectDAO: EventObjectDAO,
        leanEventDAO: LeanEventDAO,
        paidFeatureStorage: PaidFeatureStorage
    ): FollowingRepository = FollowingRepositoryImpl(
        followingApi, interestRemoteRepository, interestObjectDAO, carouselObjectDAO, searchObjectDAO,
        eventObjectDAO, leanEventDAO, paidFeatureStorage
    )

    // The in-memory caches of these lists, one of each per component.
    @Provides @ModuleScope fun providesPostObjectDAO(): PostObjectDAO = PostObjectDAO()
    /**
     * Within this module, InterestObjectDAO through LeanEventDAO are consumed only by
     * FollowingRepositoryImpl; each is built with no arguments and shared within one component.
     */
    @Provides @ModuleScope fun providesInterestObjectDAO(): InterestObjectDAO = InterestObjectDAO()
    @Provides @ModuleScope fun providesCarouselObjectDAO(): CarouselObjectDAO = CarouselObjectDAO()
    @Provides @ModuleScope fun providesSearchObjectDAO(): SearchObjectDAO = SearchObjectDAO()
    @Provides @ModuleScope fun providesEventObjectDAO(): EventObjectDAO = EventObjectDAO()
    @Provides @ModuleScope fun providesLeanEventDAO(): LeanEventDAO = LeanEventDAO()
}
