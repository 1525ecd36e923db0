/*
 * Creates the referral and subscription view models for this feature, handing each one the shared
 * repositories, coroutine, logging and configuration objects that Dagger injects into the factory.
 * The create override picks a constructor by checking the requested class against four view model
 * types in order. It builds a SavedStateHandle from the creation extras for the two models that
 * need one. Any other class goes to the base factory, and the result is cast unchecked to the
 * requested type.
 */
package com.rennomex.referral.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory
import vc.ucic.navigation.Navigation

/**
 * All constructor arguments come from the Dagger graph, and the properties live as long as the
 * factory; every view model it creates gets these same references.
 */
class ReferralModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,
    val navigation: Navigation,
    val paidFeatureStorage: PaidFeatureStorage,
    val securityKeyProvider: SecurityKeyProvider,
    val cacheManager: CacheManager,
    val stringProvider: StringProvider,
    val guestLoginProvider: GuestLoginService,
    val configRepository: ConfigRepository,
    val httpClientConfigurator: HttpClientConfigurator,
    val localPreferencesRepository: LocalPreferencesRepository,
    val subscriptionManager: SubscriptionManager,
    val multiplatformEnvironment: MultiplatformEnvironment,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val multiplatformPurchases: MultiplatformPurchases,
    val multiplatformLogger: MultiplatformLogger,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val userRemoteRepository: UserRemoteRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
) : CoreViewModelFactory(application, api, preferences) {

    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) =
        with(modelClass) {
            when {
                isAssignableFrom(RecommendViewModel::class.java) ->
                    RecommendViewModel(httpClientConfigurator = httpClientConfigurator, configRepository = configRepository, multiplatformCoroutines = multiplatformCoroutines)

                isAssignableFrom(SubscriptionOfferViewModel::class.java) -> {
                    SubscriptionOfferViewModel(
                        savedState = extras.createSavedStateHandle(),
                        httpClientConfigurator = httpClientConfigurator,
                        preferencesRepository = localPreferencesRepository,
                        environment = multiplatformEnvironment,
                        logger = multiplatformLogger,
                        securityKeyProvider = securityKeyProvider,
                        subscriptionManager = subscriptionManager,
                        cacheManager = cacheManager,
                        featureStorage = paidFeatureStorage,
                        stringProvider = stringProvider,
                        coroutines = multiplatformCoroutines,
                        growthBook = multiplatformGrowthBook,
                        purchases = multiplatformPurchases
                    )
                }
                isAssignableFrom(RedeemViewModel::class.java) -> {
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
                        cacheManager = cacheManager
                    )
                }
                // ReferralViewModel takes its arguments by position, so their order has to match
                // its constructor parameters.
                isAssignableFrom(ReferralViewModel::class.java) -> ReferralViewModel(
                    application, navigation, stringProvider, configRepository, localPreferencesRepository,
                    guestLoginProvider, httpClientConfigurator, multiplatformCoroutines,
                )
                else -> super.create(this)
            }
        } as T
}
