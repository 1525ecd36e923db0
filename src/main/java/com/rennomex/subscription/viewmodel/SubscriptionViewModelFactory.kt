/*
 * Creates the onboarding and subscription view models from a single set of dependencies that
 * Dagger supplies through the constructor. A ViewModelProvider calls create with the requested
 * class and its CreationExtras. create tests the candidate classes one after another and builds
 * the first that matches. It passes the same injected instances to every model it builds and gives
 * most of them a SavedStateHandle made from the extras. A request that matches no candidate is
 * reported to ErrorLog and answered with null.
 */
package com.rennomex.subscription.viewmodel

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
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.DiscountViewModel
import com.rennomex.multiplatform.ui.viewmodel.FreeTrialViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryPaywallViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionNewViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionProfileViewModel
import com.rennomex.onboarding.model.OnboardingViewModel
import javax.inject.Inject
import unnamed.ErrorLog
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.navigation.Navigation

/**
 * Every constructor parameter needs a binding in whatever graph injects this factory, even those
 * only one model uses. application, api, navigation, preferences, guestLoginService,
 * socialLoginService, coroutineScopeProvider and landingScreenContentProvider reach only
 * OnboardingViewModel. platform, appPreferences and loginService reach only
 * SubscriptionProfileViewModel, and paywallInitializer reaches only StoryPaywallViewModel.
 */
class SubscriptionViewModelFactory @Inject constructor(
    val application: Application,
    val platform: Platform,
    val api: ApiEndPoint,
    val preferences: Preferences,
    val appPreferences: AppPreferences,
    val navigation: Navigation,
    val subscriptionManager: SubscriptionManager,
    val paidFeatureStorage: PaidFeatureStorage,
    val stringProvider: StringProvider,
    val securityKeyProvider: SecurityKeyProvider,
    val guestLoginService: GuestLoginService,
    val configRepository: ConfigRepository,
    val cacheManager: CacheManager,
    val followingRepository: FollowingRepository,
    val interestRepository: InterestRepository,
    val analyticsRemoteRepository: AnalyticsRemoteRepository,
    val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
    val onboardingRemoteRepository: OnboardingRemoteRepository,
    val userRemoteRepository: UserRemoteRepository,
    val localPreferencesRepository: LocalPreferencesRepository,
    val httpClientConfigurator: HttpClientConfigurator,
    val multiplatformEnvironment: MultiplatformEnvironment,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val multiplatformPurchases: MultiplatformPurchases,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val loginService: EmailLoginService,
    val socialLoginService: SocialLoginService,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val landingScreenContentProvider: LandingScreenContentProvider,
    val paywallInitializer: PaywallInitializer
) : ViewModelProvider.Factory {

    // The checks run in source order and the first match wins. The test is
    // modelClass.isAssignableFrom(candidate), so a request for the candidate itself or for any
    // supertype of it matches, while a subclass of a candidate does not. For example, asking for a
    // base type that OnboardingViewModel and SubscriptionViewModel share returns an
    // OnboardingViewModel, because that branch comes first. The casts to T are unchecked because T
    // is erased, so a wrong pairing would show up only where the caller uses the result.
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {

        // This model gets preferences rather than appPreferences, and it gets the
        // coroutineScopeProvider field. Every later branch passes multiplatformCoroutines for its
        // coroutine argument instead.
        if (modelClass.isAssignableFrom(OnboardingViewModel::class.java)) {
            return OnboardingViewModel(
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
                landingScreenContentProvider = landingScreenContentProvider
            ) as T
        }

        // The arguments are positional, so their order must follow SubscriptionViewModel's
        // constructor parameter order, unlike the named arguments in the other branches. No
        // SavedStateHandle is passed to this model.
        if (modelClass.isAssignableFrom(SubscriptionViewModel::class.java)) {
            return SubscriptionViewModel(
                multiplatformLogger,
                localPreferencesRepository,
                paidFeatureStorage,
                securityKeyProvider,
                userRemoteRepository,
                cacheManager,
                subscriptionManager,
                multiplatformGrowthBook,
                multiplatformPurchases,
                multiplatformCoroutines
            ) as T
        }

        // extras.createSavedStateHandle() needs the SavedStateRegistryOwner and
        // ViewModelStoreOwner keys in the extras, which the standard activity and fragment
        // providers supply, and it throws IllegalArgumentException without them. This model takes
        // appPreferences as its preferences, and its coroutineScopeProvider parameter gets
        // multiplatformCoroutines, not the coroutineScopeProvider field.
        if (modelClass.isAssignableFrom(SubscriptionProfileViewModel::class.java)) {
            return SubscriptionProfileViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                preferences = appPreferences,
                platform = platform,
                loginService = loginService,
                localPreferencesRepository = localPreferencesRepository,
                subscriptionManager = subscriptionManager,
                paidFeatureStorage = paidFeatureStorage,
                securityKeyProvider = securityKeyProvider,
                configRepository = configRepository,
                userRemoteRepository = userRemoteRepository,
                stringProvider = stringProvider,
                cacheManager = cacheManager,
                multiplatformGrowthBook = multiplatformGrowthBook,
                multiplatformLogger = multiplatformLogger,
                multiplatformPurchases = multiplatformPurchases,
                coroutineScopeProvider = multiplatformCoroutines
            ) as T
        }

        // Each create call builds a new SavedStateHandle from the extras. The provider calls
        // create only when its store holds no instance for the key, so the handle starts from
        // whatever the saved-state registry restored for this owner.
        if (modelClass.isAssignableFrom(SubscriptionOfferViewModel::class.java)) {
            return SubscriptionOfferViewModel(
                savedState = extras.createSavedStateHandle(),
                httpClientConfigurator = httpClientConfigurator,
                preferencesRepository = localPreferencesRepository,
                environment = multiplatformEnvironment,
                logger = multiplatformLogger,
                securityKeyProvider = securityKeyProvider,
                coroutines = multiplatformCoroutines,
                purchases = multiplatformPurchases,
                featureStorage = paidFeatureStorage,
                cacheManager = cacheManager,
                stringProvider = stringProvider,
                subscriptionManager = subscriptionManager,
                growthBook = multiplatformGrowthBook,
            ) as T
        }

        // This model takes the smallest set of dependencies among the subscription models here,
        // with no cache, feature storage, security key provider or subscription manager.
        // localPreferencesRepository reaches it under the name preferences.
        if (modelClass.isAssignableFrom(SubscriptionNewViewModel::class.java)) {
            return SubscriptionNewViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                httpClientConfigurator = httpClientConfigurator,
                configRepository = configRepository,
                preferences = localPreferencesRepository,
                multiplatformLogger = multiplatformLogger,
                coroutineScopeProvider = multiplatformCoroutines,
                multiplatformPurchases = multiplatformPurchases,
                multiplatformEnvironment = multiplatformEnvironment,
            ) as T
        }


        // This model receives userRemoteRepository, as do SubscriptionViewModel,
        // SubscriptionProfileViewModel and DiscountViewModel. The offer, new and story paywall
        // models do not receive it.
        if (modelClass.isAssignableFrom(FreeTrialViewModel::class.java)) {
            return FreeTrialViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                stringProvider = stringProvider,
                configRepository = configRepository,
                purchases = multiplatformPurchases,
                environment = multiplatformEnvironment,
                logger = multiplatformLogger,
                securityKeyProvider = securityKeyProvider,
                growthBook = multiplatformGrowthBook,
                coroutines = multiplatformCoroutines,
                paidFeatureStorage = paidFeatureStorage,
                cacheManager = cacheManager,
                subscriptionManager = subscriptionManager,
                localPreferencesRepository = localPreferencesRepository,
                userRemoteRepository = userRemoteRepository
            ) as T
        }

        // paywallInitializer goes to no other model, and localPreferencesRepository arrives here
        // under the name preferences.
        if (modelClass.isAssignableFrom(StoryPaywallViewModel::class.java)) {
            return StoryPaywallViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                growthBook = multiplatformGrowthBook,
                environment = multiplatformEnvironment,
                configRepository = configRepository,
                coroutines = multiplatformCoroutines,
                logger = multiplatformLogger,
                subscriptionManager = subscriptionManager,
                preferences = localPreferencesRepository,
                paidFeatureStorage = paidFeatureStorage,
                cacheManager = cacheManager,
                purchases = multiplatformPurchases,
                securityKeyProvider = securityKeyProvider,
                paywallInitializer = paywallInitializer
            ) as T
        }

        // This is the last candidate checked, so a request matching none of the eight classes
        // falls through to the report below.
        if (modelClass.isAssignableFrom(DiscountViewModel::class.java)) {
            return DiscountViewModel(
                savedStateHandle = extras.createSavedStateHandle(),
                securityKeyProvider = securityKeyProvider,
                subscriptionManager = subscriptionManager,
                localPreferences = localPreferencesRepository,
                userRemoteRepository = userRemoteRepository,
                logger = multiplatformLogger,
                environment = multiplatformEnvironment,
                purchases = multiplatformPurchases,
                cacheManager = cacheManager,
                stringProvider = stringProvider,
                paidFeatureStorage = paidFeatureStorage,
                growthBook = multiplatformGrowthBook,
                coroutines = multiplatformCoroutines
            ) as T
        }
        // This is reached only when no branch matched, for example a request for a view model
        // class this factory does not list.
        ErrorLog.report("Can't create view model")
        // null is returned through an unchecked cast rather than an exception being thrown from
        // this method, so what happens next depends on the caller.
        return null as T
    }

}
