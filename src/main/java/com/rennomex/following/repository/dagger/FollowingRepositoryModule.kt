/*
 * A Dagger module that supplies the following side of the app. Each binding is ModuleScope, so a
 * component builds each object once and shares it. The following API is a Retrofit client over the
 * configured endpoint and the ForApi HTTP client. The shared following repository combines the
 * interest remote repository with the followable service taken from Koin, the local DAOs, the
 * logger and the paid feature storage. Pins are kept in preferences.
 */
package com.rennomex.following.repository.dagger

import com.rennomex.core.api.Config
import com.rennomex.core.preferences.Preferences
import com.rennomex.following.repository.PinRepository
import com.rennomex.following.repository.PinRepositoryImpl
import com.rennomex.following.repository.api.FollowingApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.FollowingRepositoryImpl
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The followed interests: the following API, the shared following repository over the interest
 * and followable services, and the pinned interests.
 */
@Module
class FollowingRepositoryModule {

    /**
     * Built on the ForApi OkHttpClient and config.endpoint, with Gson for bodies, so
     * FollowingApi's paths resolve against that endpoint.
     */
    @ModuleScope
    @Provides
    fun providesFollowingApi(config: Config, @ForApi client: OkHttpClient): FollowingApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .create(FollowingApi::class.java)

    /**
     * The HTTP configurator and the logger are passed straight to the shared remote repository.
     */
    @ModuleScope
    @Provides
    fun provideInterests(configurator: HttpClientConfigurator, logger: MultiplatformLogger): InterestRemoteRepository =
        InterestRemoteRepository(configurator, logger)

    /**
     * The followable service is the app's one (Koin's), as HomeModule hands on the location
     * manager.
     */
    @ModuleScope
    @Provides
    fun providesFollowingRepository(
        repository: InterestRemoteRepository,
        interestDao: InterestObjectDAO,
        carouselDao: CarouselObjectDAO,
        searchDao: SearchObjectDAO,
        storyFeedDao: StoryFeedDAO,
        logger: MultiplatformLogger,
        paidFeatureStorage: PaidFeatureStorage,
    ): FollowingRepository = FollowingRepositoryImpl(
        repository,
        KoinJavaComponent.get(FollowableRemoteRepository::class.java),
        interestDao,
        carouselDao,
        searchDao,
        storyFeedDao,
        logger,
        paidFeatureStorage,
    )

    /**
     * Pins live only in the app's preferences; no API or DAO is involved.
     */
    @ModuleScope
    @Provides
    fun providesPinRepository(preferences: Preferences): PinRepository = PinRepositoryImpl(preferences)
}
