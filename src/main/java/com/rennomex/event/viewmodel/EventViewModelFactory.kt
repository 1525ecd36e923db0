/*
 * Builds the event screen's view models for ViewModelProvider. The injected constructor gathers
 * every dependency once, and create picks a view model by the requested class and passes it only
 * the dependencies it takes. EventRoomViewModel receives most of them, while
 * SourceFilteringViewModel receives just the story repository and the coroutine scope provider.
 * Any other class falls through to the error branch.
 */
package com.rennomex.event.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.event.api.StoryActionsApi
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.utils.StringProvider
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.navigation.Navigation

/**
 * Each property is one instance handed to every view model this factory creates, so view models
 * built by the same factory share the same repositories and scope provider.
 */
class EventViewModelFactory @Inject constructor(
    val application: Application,
    val storyActionsApi: StoryActionsApi,
    val logger: MultiplatformLogger,
    val preferences: Preferences,
    val navigation: Navigation,
    val storyRepository: StoryRepository,
    val sourceRepository: SourceRepository,
    val followingRepository: FollowingRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val configRepository: ConfigRepository,
    val cacheManager: CacheManager,
    val stringProvider: StringProvider,
    val localPreferencesRepository: LocalPreferencesRepository,
    val appPreferences: AppPreferences,
    val coroutineScopeProvider: CoroutineScopeProvider
) : ViewModelProvider.Factory {

    /**
     * T is erased at runtime, so the casts to T are unchecked; they hold only because each branch
     * first tests modelClass against the type it builds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom is true for the class itself or any supertype, so a request for
        // ViewModel::class.java also matches here; branches are tried in order and the first match
        // wins.
        modelClass.isAssignableFrom(EventRoomViewModel::class.java) -> (EventRoomViewModel(
            application = application,
            appPreferences = appPreferences,
            storyActionsApi = storyActionsApi,
            logger = logger,
            navigation = navigation,
            storyRepository = storyRepository,
            sourceRepository = sourceRepository,
            followingRepository = followingRepository,
            paidFeatureStorage = paidFeatureStorage,
            cacheManager = cacheManager,
            stringProvider = stringProvider,
            localPreferencesRepository = localPreferencesRepository,
            coroutineScopeProvider = coroutineScopeProvider
        ) as T)
        modelClass.isAssignableFrom(SourceFilteringViewModel::class.java) -> (SourceFilteringViewModel(
            storyRepository = storyRepository,
            coroutineScopeProvider = coroutineScopeProvider
        ) as T)
        else -> {
            // Reached only when modelClass is neither of the two view model types nor a supertype
            // of them.
            ErrorLog.fail("Can't create view model")
            null as T
        }
    }
}
