/*
 * Dagger-constructed ViewModelProvider.Factory for the profile screens: it receives every
 * dependency any of its view models needs and passes each view model only its own subset. create
 * walks the branches in order, builds the first listed class that the requested class is
 * assignable from, and casts the result to T. A requested class that matches no branch is logged
 * and answered with null. Adding a view model means adding its dependencies to the constructor,
 * which Dagger then has to be able to provide from the injecting component.
 */
package com.rennomex.profile.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.RecentEventsViewModel
import com.rennomex.following.repository.FollowingRepository
import com.rennomex.profile.repository.ProfileRepository
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.Navigation

class ViewModelFactory @Inject constructor(
    val application: Application,
    val navigation: Navigation,

    val profileRepository: ProfileRepository,
    val storyRepository: StoryRepository,
    val interestRepository: InterestRepository,

    val storyPropertiesManager: StoryPropertiesManager,
    val configRepository: ConfigRepository,
    val preferences: Preferences,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val localPreferencesRepository: LocalPreferencesRepository,
    val userRemoteRepository: UserRemoteRepository,
    val multiplatformLogger: MultiplatformLogger,
    val appPreferences: AppPreferences,
    val stringProvider: StringProvider,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val discoveryRepository: DiscoveryRepository,
    val followingRepository: FollowingRepository,
    val cacheManager: CacheManager,
    val subscriptionManager: SubscriptionManager,
    val multiplatformPurchases: MultiplatformPurchases
) : ViewModelProvider.Factory {

    /**
     * The as T casts are unchecked because T is erased at runtime; each holds only because its
     * branch condition has already matched the class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom holds when modelClass is the listed class or one of its supertypes, so
        // the first matching branch wins. For example, asking for ViewModel::class.java returns a
        // UserProfileActivityViewModel, while a subclass of a listed view model matches no branch.
        when {
            // Receives preferences and coroutineScopeProvider along with the profile repository
            // and Application.
            modelClass.isAssignableFrom(UserProfileActivityViewModel::class.java) -> return UserProfileActivityViewModel(
                application,
                profileRepository,
                preferences,
                coroutineScopeProvider
            ) as T

            // RecentEventsViewModel is the shared multiplatform one: it takes no Application and
            // uses multiplatformCoroutines instead of coroutineScopeProvider.
            modelClass.isAssignableFrom(RecentEventsViewModel::class.java) -> return RecentEventsViewModel(
                storyRepository,
                interestRepository,
                storyPropertiesManager,
                appPreferences,
                stringProvider,
                configRepository,
                localPreferencesRepository,
                multiplatformLogger,
                multiplatformGrowthBook,
                betaMembership,
                multiplatformCoroutines
            ) as T

            // The posts, following, discovery and recent lists of a profile, and the subscription
            // state that the following list refreshes.
            modelClass.isAssignableFrom(PostsActivityViewModel::class.java) -> return PostsActivityViewModel(
                profileRepository, preferences, coroutineScopeProvider
            ) as T

            // Unlike PostsActivityViewModel, the fragment's view model also receives the
            // Application.
            modelClass.isAssignableFrom(PostFragmentViewModel::class.java) -> return PostFragmentViewModel(
                application, profileRepository, preferences, coroutineScopeProvider
            ) as T

            // FollowingFragmentViewModel reaches followings through profileRepository and also
            // gets navigation.
            modelClass.isAssignableFrom(FollowingFragmentViewModel::class.java) -> return FollowingFragmentViewModel(
                application, navigation, profileRepository, preferences, coroutineScopeProvider
            ) as T

            // UserFollowingFragmentViewModel uses followingRepository directly rather than
            // profileRepository.
            modelClass.isAssignableFrom(UserFollowingFragmentViewModel::class.java) -> return UserFollowingFragmentViewModel(
                application, followingRepository, preferences, coroutineScopeProvider
            ) as T

            // Apart from SubscriptionViewModel, the discovery view model is the only one here
            // given paidFeatureStorage.
            modelClass.isAssignableFrom(DiscoverFragmentViewModel::class.java) -> return DiscoverFragmentViewModel(
                application, navigation, discoveryRepository, preferences, paidFeatureStorage, coroutineScopeProvider
            ) as T

            // Gets both configRepository and localPreferencesRepository alongside the shared
            // Preferences.
            modelClass.isAssignableFrom(RecentFragmentViewModel::class.java) -> return RecentFragmentViewModel(
                application, storyRepository, configRepository, preferences, localPreferencesRepository,
                multiplatformLogger, coroutineScopeProvider
            ) as T

            // Uses named arguments: its preferences parameter receives localPreferencesRepository,
            // not the preferences field, and userRepository receives userRemoteRepository.
            modelClass.isAssignableFrom(SubscriptionViewModel::class.java) -> return SubscriptionViewModel(
                logger = multiplatformLogger,
                preferences = localPreferencesRepository,
                featureStorage = paidFeatureStorage,
                keyProvider = securityKeyProvider,
                userRepository = userRemoteRepository,
                cacheManager = cacheManager,
                subscriptionManager = subscriptionManager,
                growthBook = multiplatformGrowthBook,
                purchases = multiplatformPurchases,
                coroutines = multiplatformCoroutines
            ) as T

            else -> {
                ErrorLog.log("Can't create view model")
                // Unknown classes get a log entry and a null returned through the erased cast, so
                // the caller receives null instead of a view model.
                return null as T
            }
        }
    }
}
