/*
 * Builds five view model types for a ViewModelProvider, each from a fixed subset of the
 * dependencies injected into its constructor. create checks the requested class against the five
 * types in turn and constructs the first match, so the branch order decides what a request for a
 * shared supertype receives. Only the search activity model also gets a SavedStateHandle, made
 * from the CreationExtras passed to create. A class that no branch accepts is logged and answered
 * with null.
 */
package com.rennomex.search.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchMapV1ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SearchMapViewModel
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.navigation.Navigation

/**
 * Every view model this factory builds is passed these same object references, so view models
 * created by one factory instance share the repositories and managers held here.
 */
class ViewModelFactory @Inject constructor(
    val application: Application,
    val api: ApiEndPoint,
    val multiplatformLogger: MultiplatformLogger,
    val navigation: Navigation,
    val searchRepository: SearchRepository,
    val followingRepository: FollowingRepository,
    val followableRemoteRepository: FollowableRemoteRepository,
    val interestRepository: InterestRepository,
    val storyRepository: StoryRepository,
    val storyPropertiesManager: StoryPropertiesManager,
    val discoveryRepository: DiscoveryRepository,
    val collectionRepository: CollectionRepository,
    val appPreferences: AppPreferences,
    val preferences: Preferences,
    val securityKeyProvider: SecurityKeyProvider,
    val stringProvider: StringProvider,
    val localPreferencesRepository: LocalPreferencesRepository,
    val configRepository: ConfigRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val multiplatformCoroutines: MultiplatformCoroutines
) : ViewModelProvider.Factory {
    /**
     * ViewModelProvider calls this CreationExtras form of create only when no instance is stored
     * yet for the requested key, so each branch runs once per owner and key.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom is true when the listed type equals modelClass or is a subtype of it,
        // so a request for ViewModel itself would be served by this first branch.
        if (modelClass.isAssignableFrom(SearchActivityViewModel::class.java)) {
            // The cast is unchecked because T is erased, but the branch condition means the built
            // object is an instance of modelClass. createSavedStateHandle needs the extras to
            // carry the saved state registry owner and view model store owner, which
            // ViewModelProvider supplies when built from such an owner; without them the call
            // throws.
            @Suppress("UNCHECKED_CAST")
            return SearchActivityViewModel(
                extras.createSavedStateHandle(),
                searchRepository,
                followingRepository,
                interestRepository,
                storyRepository,
                storyPropertiesManager,
                discoveryRepository,
                localPreferencesRepository,
                configRepository,
                stringProvider,
                multiplatformLogger,
                betaMembership,
                multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(SearchMapViewModel::class.java)) {
            // Unlike the first branch, this model is built without a saved state handle, logger or
            // story repositories.
            @Suppress("UNCHECKED_CAST")
            return SearchMapViewModel(
                searchRepository,
                followingRepository,
                discoveryRepository,
                configRepository,
                stringProvider,
                localPreferencesRepository,
                betaMembership,
                multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(SearchMapV1ViewModel::class.java)) {
            // This is the only model given the followable remote repository, and it gets no
            // following repository.
            @Suppress("UNCHECKED_CAST")
            return SearchMapV1ViewModel(
                searchRepository,
                followableRemoteRepository,
                configRepository,
                stringProvider,
                localPreferencesRepository,
                multiplatformCoroutines
                ) as T
        } else if (modelClass.isAssignableFrom(DiscoverViewModel::class.java)) {
            // This branch passes the widest set of dependencies, and is the only one to use the
            // collection repository, app preferences and the growth book instance.
            @Suppress("UNCHECKED_CAST")
            return DiscoverViewModel(
                searchRepository,
                followingRepository,
                storyRepository,
                interestRepository,
                storyPropertiesManager,
                discoveryRepository,
                collectionRepository,
                appPreferences,
                localPreferencesRepository,
                configRepository,
                stringProvider,
                multiplatformLogger,
                multiplatformGrowthBook,
                betaMembership,
                multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(SuggestNewsSourceViewModel::class.java)) {
            // Built from search, following, local preferences and configuration data plus strings,
            // logging and coroutines.
            @Suppress("UNCHECKED_CAST")
            return SuggestNewsSourceViewModel(
                searchRepository,
                followingRepository,
                localPreferencesRepository,
                configRepository,
                stringProvider,
                multiplatformLogger,
                multiplatformCoroutines
            ) as T
        } else {
            // Reached for any class none of the five checks accept; the logged message does not
            // include the class name.
            ErrorLog.log("Can't create view model")
            // Since T is erased, this cast does not throw here, so the caller receives null.
            @Suppress("UNCHECKED_CAST")
            return null as T
        }
    }
}
