/*
 * Builds the interest-related view models from one injected set of repositories, managers and
 * platform services. The lifecycle library calls create with the requested class and its creation
 * extras. The first matching branch in create picks one of four view model types and hands each
 * only the dependencies its constructor takes. Every view model shares the same injected instances
 * held by the factory, so the factory does not create any repositories of its own.
 */
package com.rennomex.interest.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

import javax.inject.Inject

import unnamed.ErrorLog

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.navigation.Navigation

/**
 * Each constructor parameter is a public property injected once. Every view model built by this
 * factory reuses these same instances.
 */
class InterestViewModelFactory @Inject constructor(
    val application: Application,
    val api: ApiEndPoint,
    val preferences: Preferences,
    val appPreferences: AppPreferences,
    val navigation: Navigation,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,
    val followingRepository: FollowingRepository,
    val configRepository: ConfigRepository,
    val localPreferencesRepository: LocalPreferencesRepository,
    val userPlacesRemoteRepository: UserPlacesRemoteRepository,
    val stringProvider: StringProvider,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val readsManager: UserReadsManager,
    val permissionService: PermissionService,
    val storyPropertiesManager: StoryPropertiesManager,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val paidFeatureStorage: PaidFeatureStorage,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook
) : ViewModelProvider.Factory {

    /**
     * Takes the extras overload of ViewModelProvider.Factory, because only the extras give access
     * to a SavedStateHandle.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Branches are tested top to bottom, and the first match returns. isAssignableFrom asks
        // whether modelClass is the candidate type or one of its supertypes. For example, a
        // request for ViewModel itself matches the first branch and gets an
        // InterestProfileActivityViewModel.
        when {
            // The Android application and Preferences are passed here, along with
            // coroutineScopeProvider rather than multiplatformCoroutines. Each unchecked "as T"
            // cast holds because the branch condition has already shown that the built class is
            // assignable to modelClass.
            modelClass.isAssignableFrom(InterestProfileActivityViewModel::class.java) -> {
                return InterestProfileActivityViewModel(
                    application = application,
                    preferences = preferences,
                    logger = multiplatformLogger,
                    storyRepository = storyRepository,
                    interestRepository = interestRepository,
                    followingRepository = followingRepository,
                    configRepository = configRepository,
                    localPreferencesRepository = localPreferencesRepository,
                    stringProvider = stringProvider,
                    coroutineScopeProvider = coroutineScopeProvider
                ) as T
            }
            modelClass.isAssignableFrom(InterestViewModel::class.java) -> {
                // This is the only branch that reads the extras. It passes appPreferences, the
                // growth-book and membership services, and the shared coroutines instead of the
                // Application.
                return InterestViewModel(
                    savedStateHandle = extras.createSavedStateHandle(),
                    storyRepository = storyRepository,
                    interestRepository = interestRepository,
                    followingRepository = followingRepository,
                    appPreferences = appPreferences,
                    stringProvider = stringProvider,
                    localPreferencesRepository = localPreferencesRepository,
                    storyPropertiesManager = storyPropertiesManager,
                    permissionService = permissionService,
                    logger = multiplatformLogger,
                    coroutines = multiplatformCoroutines,
                    paidFeatureStorage = paidFeatureStorage,
                    growthBook = multiplatformGrowthBook,
                    betaMembership = betaMembership
                ) as T
            }
            // This branch resembles the first one, but it also takes appPreferences and
            // userPlacesRemoteRepository. It takes the logger through a parameter named
            // multiplatformLogger.
            modelClass.isAssignableFrom(LocalInterestProfileActivityViewModel::class.java) -> {
                return LocalInterestProfileActivityViewModel(
                    application = application,
                    preferences = preferences,
                    appPreferences = appPreferences,
                    storyRepository = storyRepository,
                    interestRepository = interestRepository,
                    followingRepository = followingRepository,
                    configRepository = configRepository,
                    userPlacesRemoteRepository = userPlacesRemoteRepository,
                    localPreferencesRepository = localPreferencesRepository,
                    multiplatformLogger = multiplatformLogger,
                    coroutineScopeProvider = coroutineScopeProvider
                ) as T
            }
            modelClass.isAssignableFrom(IssuesViewModel::class.java) -> {
                // Arguments are positional, so their order must follow the IssuesViewModel
                // constructor's declared parameter order. This is the only view model given
                // readsManager.
                return IssuesViewModel(
                    appPreferences,
                    multiplatformLogger,
                    storyRepository,
                    interestRepository,
                    localPreferencesRepository,
                    stringProvider,
                    readsManager,
                    configRepository,
                    multiplatformCoroutines
                ) as T
            }
            else -> {
                // This branch is reached only when modelClass matches none of the four types
                // above. It reports a fixed message that does not include the class name.
                ErrorLog.report("Can't create view model")
                // The generic cast is unchecked, so no exception is raised here. The caller
                // receives null in place of a view model.
                return null as T
            }
        }
    }
}
