/*
 * Creates the video feature's view models from dependencies that Dagger injects into the
 * constructor. create tests the requested class against VideoViewModel, VideoListViewModel and
 * SubscriptionViewModel in that order and gives each constructor only the dependencies it takes.
 * Any other class throws IllegalArgumentException. The result is cast to T without a check, so the
 * class the caller asks for sets the return type.
 */
package com.rennomex.ucicvideo.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.event.repository.StoryRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import javax.inject.Inject
import vc.ucic.exo.ExoPlayerNewWrapper
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.Navigation

class VideoViewModelFactory @Inject constructor(
    val application: Application,
    val logger: MultiplatformLogger,
    val navigation: Navigation,
    val config: Config,
    val preferences: Preferences,
    val eventRepository: StoryRepository,
    val configRepository: ConfigRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val exoPlayerNewWrapper: ExoPlayerNewWrapper,
    val localPreferencesRepository: LocalPreferencesRepository,
    val userRemoteRepository: UserRemoteRepository,
    val cacheManager: CacheManager,
    val subscriptionManager: SubscriptionManager,
    val growthBook: MultiplatformGrowthBook,
    val purchases: MultiplatformPurchases,
    val coroutines: MultiplatformCoroutines,
) : ViewModelProvider.Factory {


    /**
     * isAssignableFrom is true when modelClass is the named class or one of its supertypes. For
     * example, a request for ViewModel itself matches the first branch and returns a
     * VideoViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Each call makes a new VideoViewModel, but every one gets the same wrapper instance this
        // factory holds.
        modelClass.isAssignableFrom(VideoViewModel::class.java) -> VideoViewModel(application, exoPlayerNewWrapper)
        modelClass.isAssignableFrom(VideoListViewModel::class.java) ->
            VideoListViewModel(application,
                navigation,
                preferences,
                eventRepository,
                configRepository,
                    coroutineScopeProvider,
                )


        // Built only from the logger, repositories, managers and multiplatform services;
        // application and navigation are not passed in.
        modelClass.isAssignableFrom(SubscriptionViewModel::class.java) ->
            SubscriptionViewModel(
                logger,
                localPreferencesRepository,
                paidFeatureStorage,
                securityKeyProvider,
                userRemoteRepository,
                cacheManager,
                subscriptionManager,
                growthBook,
                purchases,
                coroutines,
            )


        else -> throw IllegalArgumentException()
    } as T
}
