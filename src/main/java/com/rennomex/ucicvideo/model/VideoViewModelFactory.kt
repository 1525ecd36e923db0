package com.rennomex.ucicvideo.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.core.api.Config
import com.rennomex.core.logger.Logger
import com.rennomex.core.preferences.Preferences
import com.rennomex.event.repository.StoryRepository
import com.rennomex.security.SecurityKeyProvider
import javax.inject.Inject
import vc.ucic.data.endpoints.SubscriptionApi
import vc.ucic.exo.ExoPlayerNewWrapper
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.Navigation
import vc.ucic.storage.PaidFeatureStorage

/**
 * Factory for the video screens' view models. All dependencies are injected once and shared by
 * every instance it creates.
 */
class VideoViewModelFactory @Inject constructor(
    val application: Application,
        val logger: Logger,
    val navigation: Navigation,
    val config: Config,
    val preferences: Preferences,
    val api: SubscriptionApi,
    val eventRepository: StoryRepository,
    val configRepository: ConfigRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val exoPlayerNewWrapper: ExoPlayerNewWrapper
) : ViewModelProvider.Factory {


    /**
     * Checks run in order, so the first assignable match wins. The unchecked cast at the end
     * relies on each branch returning the requested type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(VideoViewModel::class.java) -> VideoViewModel(application, exoPlayerNewWrapper)
        modelClass.isAssignableFrom(VideoListViewModel::class.java) ->
            VideoListViewModel(application,
                navigation,
                preferences,
                eventRepository,
                configRepository,
                    coroutineScopeProvider,
                )


        modelClass.isAssignableFrom(SubscriptionViewModel::class.java) ->
            SubscriptionViewModel(
                application,
                logger,
                preferences,
                api,
                paidFeatureStorage,
                securityKeyProvider,
                coroutineScopeProvider
            )


        else -> throw IllegalArgumentException()
    } as T
}
