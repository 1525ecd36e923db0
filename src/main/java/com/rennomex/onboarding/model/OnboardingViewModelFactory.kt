/*
 * Builds the onboarding module's view models for ViewModelProvider. The constructor receives every
 * dependency once through injection and keeps each in a public property. `create` picks one of
 * five view model classes by the requested class and wires the relevant subset of those properties
 * into its constructor. Objects that several view models use, such as the logger, the
 * multiplatform coroutines object and the local preferences repository, are the same instances
 * held by this factory. Two branches also read a SavedStateHandle from the CreationExtras, so
 * those view models must be requested through an owner that supplies saved-state extras.
 */
package com.rennomex.onboarding.model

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
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.login.TokenProvider
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.InstitutionOnboardingActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.Navigation

/**
 * Factory for creating ViewModels with constructor dependencies injected via @Inject.
 * This factory acts as a ViewModelProvider.Factory and only provides dependencies,
 * it does not perform business logic.
 */
class OnboardingViewModelFactory @Inject constructor(
    val application: Application,
    val api: ApiEndPoint,
    val preferences: Preferences,
    val navigation: Navigation,
    val logoutService: LogoutService,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val guestLoginService: GuestLoginService,
    val socialLoginService: SocialLoginService,
    val followingRepository: FollowingRepository,
    val interestRepository: InterestRepository,
    val configRepository: ConfigRepository,
    val analyticsRemoteRepository: AnalyticsRemoteRepository,
    val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
    val onboardingRemoteRepository: OnboardingRemoteRepository,
    val userRemoteRepository: UserRemoteRepository,
    val localPreferencesRepository: LocalPreferencesRepository,
    val httpClientConfigurator: HttpClientConfigurator,
    val cacheManager: CacheManager,
    val stringProvider: StringProvider,
    val subscriptionManager: SubscriptionManager,
    val tokenProvider: TokenProvider,
    val multiplatformEnvironment: MultiplatformEnvironment,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val multiplatformPurchases: MultiplatformPurchases,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val betaMembership: BetaMembership,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val landingScreenContentProvider: LandingScreenContentProvider,
) : ViewModelProvider.Factory {

    // Branches are tested from top to bottom and the first match wins, building a new instance on
    // every call with no caching. `isAssignableFrom` is true when `modelClass` is the target class
    // or one of its supertypes. So a request for ViewModel itself matches the first branch and
    // yields an OnboardingViewModel, and inserting a branch above another changes what a broad
    // request gets. That check is also what makes each unchecked cast to VM hold.
    override fun <VM : ViewModel> create(modelClass: Class<VM>, extras: CreationExtras): VM =
        when {
            // Several fields are passed under different parameter names: `multiplatformLogger` as
            // `logger`, `followingRepository` as `followRepository` and `multiplatformGrowthBook`
            // as `growthBook`. This is the only view model here given `application`, `api`,
            // `navigation`, the Preferences object, the guest and social login services, the
            // coroutine scope provider and the landing content provider.
            modelClass.isAssignableFrom(OnboardingViewModel::class.java) ->
                OnboardingViewModel(
                    application = application,
                    api = api,
                    logger = multiplatformLogger,
                    preferences = preferences,
				    navigation = navigation,
				    guestLoginService = guestLoginService,
				    socialLoginService = socialLoginService,
				    paidFeatureStorage = paidFeatureStorage,
				    localPreferencesRepository = localPreferencesRepository,
				    interestRepository = interestRepository,
				    followRepository = followingRepository,
				    analyticsRemoteRepository = analyticsRemoteRepository,
				    editionFeedsRemoteRepository = editionFeedsRemoteRepository,
				    onboardingRemoteRepository = onboardingRemoteRepository,
				    configRepository = configRepository,
				    stringProvider = stringProvider,
				    httpClientConfigurator = httpClientConfigurator,
				    growthBook = multiplatformGrowthBook,
				    coroutineScopeProvider = coroutineScopeProvider,
				    landingScreenContentProvider = landingScreenContentProvider,
                ) as VM
            // Receives `localPreferencesRepository` under the name `preferences`, not the
            // Preferences field, together with the key provider, user repository, cache manager,
            // subscription manager, purchases and coroutines. No SavedStateHandle is built for it,
            // so it does not depend on the extras.
            modelClass.isAssignableFrom(SubscriptionViewModel::class.java) ->
	            SubscriptionViewModel( logger = multiplatformLogger,
		            preferences = localPreferencesRepository,
		            featureStorage = paidFeatureStorage,
		            keyProvider = securityKeyProvider,
		            userRepository = userRemoteRepository,
		            cacheManager = cacheManager,
		            subscriptionManager = subscriptionManager,
		            growthBook = multiplatformGrowthBook,
		            purchases = multiplatformPurchases,
		            coroutines = multiplatformCoroutines,) as VM
            // Only this view model receives `logoutService`, `tokenProvider` and `betaMembership`,
            // and like the subscription branch it is built without reading the creation extras.
            modelClass.isAssignableFrom(InstitutionOnboardingActivityViewModel::class.java)-> InstitutionOnboardingActivityViewModel(
	            logoutService = logoutService,
	            configRepository = configRepository,
	            paidFeatureStorage = paidFeatureStorage,
	            localPreferencesRepository = localPreferencesRepository,
	            httpClientConfigurator = httpClientConfigurator,
	            logger = multiplatformLogger,
	            coroutines = multiplatformCoroutines,
	            tokenProvider = tokenProvider,
	            betaMembership = betaMembership) as VM
            // Arguments are passed by position, so this list must follow the constructor's
            // parameter order, starting with the SavedStateHandle taken from the extras.
            // `createSavedStateHandle` throws IllegalArgumentException when the extras lack the
            // saved-state registry owner or the view model store owner.
            modelClass.isAssignableFrom(SubscriptionOfferViewModel::class.java) ->
                SubscriptionOfferViewModel(extras.createSavedStateHandle(),httpClientConfigurator,
                    localPreferencesRepository,multiplatformEnvironment,multiplatformLogger,securityKeyProvider,paidFeatureStorage,cacheManager,subscriptionManager,stringProvider,multiplatformCoroutines,
                    multiplatformGrowthBook,multiplatformPurchases) as VM

            // Also takes its SavedStateHandle from the creation extras.
            modelClass.isAssignableFrom(RedeemViewModel::class.java) ->
                RedeemViewModel(
                    savedState = extras.createSavedStateHandle(),
                    httpClientConfigurator = httpClientConfigurator,
                    localPreferences = localPreferencesRepository,
                    configRepository = configRepository,
                    logger = multiplatformLogger,
                    coroutines = multiplatformCoroutines,
                    environment = multiplatformEnvironment,
                    userRemoteRepository = userRemoteRepository,
                    paidFeatureStorage = paidFeatureStorage,
                    cacheManager = cacheManager,
                ) as VM

            else -> {
                // Reached for any class that none of the branches above matches; the logged
                // message does not name the class, and after logging, the erased cast lets null
                // through as the result.
                ErrorLog("Can't create view model")
                null as VM
            }
        }
}
