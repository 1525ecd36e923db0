/*
 * Creates a SavedEventsViewModel for Koin by resolving eleven dependencies from the supplied scope
 * and passing them to the constructor by name. It resolves the same eleven types as
 * RecentEventsViewModelFactory, though several constructor parameter names differ. All lookups
 * finish before construction, so a type with no definition makes scope.get throw and no view model
 * is returned.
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
import com.rennomex.multiplatform.ui.viewmodel.SavedEventsViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating SavedEventsViewModel instances from Koin DI container.
 * This factory properly resolves View Model dependencies using Koin's scope.
 */
class SavedEventsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    val storyRepository = scope.get<StoryRepository>()
    val interestRepository = scope.get<InterestRepository>()
    val storyPropertiesManager = scope.get<StoryPropertiesManager>()
    val configRepository = scope.get<ConfigRepository>()
    val appPreferences = scope.get<AppPreferences>()
    val localPreferencesRepository = scope.get<LocalPreferencesRepository>()
    val stringProvider = scope.get<StringProvider>()
    val logger = scope.get<MultiplatformLogger>()
    val growthBook = scope.get<MultiplatformGrowthBook>()
    val betaMembershipManager = scope.get<BetaMembership>()
    val coroutines = scope.get<MultiplatformCoroutines>()

    // Parameter names differ from the RecentEventsViewModel wiring. The LocalPreferencesRepository
    // goes to localPreferences, the logger to logger, MultiplatformGrowthBook to growthBook and
    // coroutines to coroutineProvider. A change to one factory's call therefore does not carry
    // over verbatim to the other.
    return SavedEventsViewModel(
      storyRepository = storyRepository,
      interestRepository = interestRepository,
      storyPropertiesManager = storyPropertiesManager,
      configRepository = configRepository,
      appPreferences = appPreferences,
      localPreferences = localPreferencesRepository,
      stringProvider = stringProvider,
      logger = logger,
      growthBook = growthBook,
      betaMembership = betaMembershipManager,
      coroutineProvider = coroutines,
    )
  }
}
