/*
 * Constructs SubscriptionOfferViewModel, the widest factory here, from thirteen dependencies
 * fetched from a Koin scope. They span saved state, HTTP setup, preferences, environment, logging,
 * a security key provider, paid-feature storage, cache and subscription managers, strings,
 * coroutines, the GrowthBook wrapper and a purchases wrapper. All lookups run before construction,
 * so a missing definition for any type aborts the call before a view model is created, and the
 * ParametersHolder is ignored.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.SubscriptionOfferViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscriptionOfferViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        val savedStateHandle: SavedStateHandle = scope.get()
        // Named httpClient but typed HttpClientConfigurator; the scope resolves it by that type
        // alone.
        val httpClient: HttpClientConfigurator = scope.get()
        val preferencesRepository: LocalPreferencesRepository = scope.get()
        val environment: MultiplatformEnvironment = scope.get()
        val logger: MultiplatformLogger = scope.get()
        // Named providerSecurityKeyProvider; resolution is again by the SecurityKeyProvider type
        // only.
        val providerSecurityKeyProvider: SecurityKeyProvider = scope.get()
        val paidFeatureStorage: PaidFeatureStorage = scope.get()
        val cacheManager: CacheManager = scope.get()
        val subscriptionManager: SubscriptionManager = scope.get()
        val stringProvider: StringProvider = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        val growthBook: MultiplatformGrowthBook = scope.get()
        val purchases: MultiplatformPurchases = scope.get()
        // Thirteen positional arguments in lookup order; when a dependency is added or removed,
        // both lists must be kept in step with the constructor.
        return SubscriptionOfferViewModel(
            savedStateHandle,
            httpClient,
            preferencesRepository,
            environment,
            logger,
            providerSecurityKeyProvider,
            paidFeatureStorage,
            cacheManager,
            subscriptionManager,
            stringProvider,
            dispatcherProvider,
            growthBook,
            purchases
        )
    }
}
