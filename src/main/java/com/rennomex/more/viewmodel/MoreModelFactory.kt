/*
 * Creates the view models of this module's screens from one set of Dagger-injected dependencies.
 * create tests the requested class against each known view model in turn, builds the first match
 * with the subset of dependencies its constructor takes, and returns it as T. The
 * com.rennomex.more.viewmodel classes receive the Application and CoroutineScopeProvider, while
 * the rest receive MultiplatformCoroutines.
 */
package com.rennomex.more.viewmodel

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepositoryImpl
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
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
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel
import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel

import javax.inject.Inject

import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory
import vc.ucic.model.SubscriptionViewModel

/**
 * Only application, api and preferences go to the base class; the val parameters become properties
 * so create can pass them on, and Dagger must be able to provide each of them.
 */
class MoreModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,
    val platform: Platform,
    val appPreferences: AppPreferences,
    val configRepository: ConfigRepository,
    val userRemoteRepository: UserRemoteRepository,
    val paidFeatureStorage: PaidFeatureStorage,
    val localPreferencesRepository: LocalPreferencesRepository,
    val followingRepository: FollowingRepository,
    val collectionRepository: CollectionRepository,
    val interestRemoteRepository: InterestRemoteRepository,
    val interestRepository: InterestRepository,
    val storyRepository: StoryRepository,
    val storyPropertiesManager: StoryPropertiesManager,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val feedRemoteRepository: FeedRemoteRepository,
    val stringProvider: StringProvider,
    val multiplatformLogger: MultiplatformLogger,
    val logoutService: LogoutService,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
    val securityKeyProvider: SecurityKeyProvider,
    val cacheManager: CacheManager,
    val subscriptionManager: SubscriptionManager,
    val multiplatformPurchases: MultiplatformPurchases,
    val configRepositoryImpl: ConfigRepositoryImpl,
) : CoreViewModelFactory(application, api, preferences) {

    /**
     * Each branch builds the class it tested and casts it to T; the suppression covers those
     * casts, which are unchecked because T is erased at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Tests run top to bottom, and the first one where modelClass is the named class or a
        // supertype of it wins, so a request for a shared supertype such as ViewModel would get
        // the multiplatform MoreViewModel.
        if (modelClass.isAssignableFrom(MoreViewModel::class.java)) {
            // This is the multiplatform MoreViewModel from the imports; the
            // com.rennomex.more.viewmodel class of the same name has its own branch further down
            // and is reached only by its full name.
            return MoreViewModel(
                platform,
                appPreferences,
                localPreferencesRepository,
                multiplatformLogger,
                userRemoteRepository,
                configRepository,
                paidFeatureStorage,
                stringProvider,
                logoutService,
                multiplatformCoroutines,
                betaMembership
            ) as T
        } else if(modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            // The arguments are positional, so a reordered ProfileViewModel constructor must be
            // mirrored here; it gets growth-book and beta membership access alongside the
            // repositories.
            return ProfileViewModel(
                appPreferences,
                localPreferencesRepository,
                configRepository,
                userRemoteRepository,
                followingRepository,
                collectionRepository,
                feedRemoteRepository,
                interestRemoteRepository,
                interestRepository,
                storyRepository,
                storyPropertiesManager,
                stringProvider,
                paidFeatureStorage,
                multiplatformLogger,
                multiplatformGrowthBook,
                betaMembership,
                multiplatformCoroutines
            ) as T
        } else if(modelClass.isAssignableFrom(ExtendedEditionViewModel::class.java)) {
            // Unlike ProfileViewModel, ExtendedEditionViewModel gets no story or interest
            // repositories, but it shares the rest of that set.
            return ExtendedEditionViewModel(
                appPreferences,
                multiplatformLogger,
                userRemoteRepository,
                localPreferencesRepository,
                followingRepository,
                configRepository,
                feedRemoteRepository,
                paidFeatureStorage,
                stringProvider,
                multiplatformGrowthBook,
                betaMembership,
                multiplatformCoroutines
            ) as T
        } else if(modelClass.isAssignableFrom(FeedOrderViewModel::class.java)) {
            // FeedOrderViewModel needs only feed, local preference and config access plus the
            // coroutine helper.
            return FeedOrderViewModel(
                feedRemoteRepository,
                localPreferencesRepository,
                configRepository,
                multiplatformCoroutines
            ) as T
        } else if (modelClass.isAssignableFrom(com.rennomex.more.viewmodel.MoreViewModel::class.java)) {
            // The settings list of the older settings screens (SettingsFragment, LeftSideNavigationFragment).
            return com.rennomex.more.viewmodel.MoreViewModel(
                application, preferences, localPreferencesRepository, userRemoteRepository, configRepository,
                paidFeatureStorage, stringProvider, coroutineScopeProvider
            ) as T
        } else if (modelClass.isAssignableFrom(UserViewModel::class.java)) {
            // UserViewModel and EditionViewModel are not imported, so they are this package's
            // classes; the application and preferences passed here cannot be the constructor
            // parameters, which Kotlin does not expose inside member functions, so they resolve to
            // members visible from CoreViewModelFactory.
            return UserViewModel(
                application, multiplatformLogger, editionFeedsRemoteRepository, preferences, storyRepository,
                userRemoteRepository, coroutineScopeProvider
            ) as T
        } else if (modelClass.isAssignableFrom(EditionViewModel::class.java)) {
            // EditionViewModel receives configRepositoryImpl, the concrete ConfigRepositoryImpl,
            // rather than the ConfigRepository interface that the other branches get.
            return EditionViewModel(
                application, preferences, configRepositoryImpl, editionFeedsRemoteRepository, coroutineScopeProvider
            ) as T
        } else if (modelClass.isAssignableFrom(SubscriptionViewModel::class.java)) {
            // SubscriptionViewModel is imported from vc.ucic.model; like the multiplatform
            // branches above, it uses multiplatformCoroutines rather than coroutineScopeProvider.
            return SubscriptionViewModel(
                multiplatformLogger, localPreferencesRepository, paidFeatureStorage, securityKeyProvider,
                userRemoteRepository, cacheManager, subscriptionManager, multiplatformGrowthBook,
                multiplatformPurchases, multiplatformCoroutines
            ) as T
        } else {
            // Any other class goes to the base factory's one-argument create, so the
            // CreationExtras given to this call are not passed on.
            return super.create(modelClass)
        }
    }

}
