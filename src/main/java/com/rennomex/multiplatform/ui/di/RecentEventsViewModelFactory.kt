/*
 * Wires a RecentEventsViewModel for Koin by pulling eleven dependencies from the supplied scope by
 * type. They cover story and interest data, story properties, preferences, strings, config,
 * logging, MultiplatformGrowthBook, beta membership and coroutines. The lookups complete before
 * construction, so any type missing from the container makes scope.get throw and no view model is
 * returned. Each call creates a new view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.RecentEventsViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating RecentEventsViewModel instances from Koin DI container.
 * This factory properly resolves View Model dependencies using Koin's scope.
 */
class RecentEventsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    val storyRepository = scope.get<StoryRepository>()
    val interestRepository = scope.get<InterestRepository>()
    val storyPropertiesManager = scope.get<StoryPropertiesManager>()
    // The AppPreferences instance is stored in permissionManager and passed as appPreferences.
    // Resolution is by type, so the local name has no effect on what is resolved.
    val permissionManager = scope.get<AppPreferences>()
    val stringProvider = scope.get<StringProvider>()
    val configRepository = scope.get<ConfigRepository>()
    val localPreferencesRepository = scope.get<LocalPreferencesRepository>()
    val logger = scope.get<MultiplatformLogger>()
    val growthBook = scope.get<MultiplatformGrowthBook>()
    val betaMembershipManager = scope.get<BetaMembership>()
    val coroutines = scope.get<MultiplatformCoroutines>()

    // Named arguments map locals to differently named parameters, such as logger to
    // multiplatformLogger and coroutines to coroutineScopeProvider. Because of this, the argument
    // order need not match the lookup order above.
    return RecentEventsViewModel(
      storyRepository = storyRepository,
      interestRepository = interestRepository,
      storyPropertiesManager = storyPropertiesManager,
      appPreferences = permissionManager,
      stringProvider = stringProvider,
      configRepository = configRepository,
      localPreferencesRepository = localPreferencesRepository,
      multiplatformLogger = logger,
      multiplatformGrowthBook = growthBook,
      betaMembership = betaMembershipManager,
      coroutineScopeProvider = coroutines,
    )
  }
}
