/*
 * Produces a MigrationPaywallViewModel for Koin by resolving eleven collaborators from the given
 * scope. They cover saved state, user and config data, app preferences, coroutines, logging,
 * subscription and paid-feature managers, a cache manager, a paywall initializer and a migration
 * onboarding coordinator. All lookups happen before the constructor call, so a missing definition
 * makes scope.get throw and leaves nothing half-built. The factory keeps no state, and each call
 * builds a fresh view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.onboarding.MigrationOnboardingCoordinator
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.viewmodel.MigrationPaywallViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating MigrationPaywallViewModel instances from Koin DI container.
 * This factory properly resolves View Model dependencies using Koin's scope.
 */
class MigrationPaywallViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    // Lookups follow the constructor's parameter order, and each local name matches its parameter
    // name. Adding a dependency therefore needs one get here and one named argument below.
    val savedStateHandle = scope.get<SavedStateHandle>()
    val userRemoteRepository = scope.get<UserRemoteRepository>()
    val configRepository = scope.get<ConfigRepository>()
    val appPreferences = scope.get<AppPreferences>()
    val coroutines = scope.get<MultiplatformCoroutines>()
    val logger = scope.get<MultiplatformLogger>()
    val subscriptionManager = scope.get<SubscriptionManager>()
    val paidFeatureStorage = scope.get<PaidFeatureStorage>()
    val cacheManager = scope.get<CacheManager>()
    val paywallInitializer = scope.get<PaywallInitializer>()
    val onboardingCoordinator = scope.get<MigrationOnboardingCoordinator>()

    return MigrationPaywallViewModel(
      savedStateHandle = savedStateHandle,
      userRemoteRepository = userRemoteRepository,
      configRepository = configRepository,
      appPreferences = appPreferences,
      coroutines = coroutines,
      logger = logger,
      subscriptionManager = subscriptionManager,
      paidFeatureStorage = paidFeatureStorage,
      cacheManager = cacheManager,
      paywallInitializer = paywallInitializer,
      onboardingCoordinator = onboardingCoordinator,
    )
  }
}
