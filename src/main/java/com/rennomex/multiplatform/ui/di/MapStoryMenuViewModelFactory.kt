/*
 * Assembles a MapStoryMenuViewModel for Koin by looking up seven dependencies by type in the given
 * scope and passing them to the constructor by name. Every lookup finishes before the constructor
 * runs. If any type has no definition in the container, scope.get throws and no view model is
 * created.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.MapStoryMenuViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating MapStoryMenuViewModel instances from Koin DI container.
 * This factory properly resolves ViewModel dependencies using Koin's scope.
 */
class MapStoryMenuViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    // Resolve dependencies from Koin scope
    val storyRepository = scope.get<StoryRepository>()
    val interestRepository = scope.get<InterestRepository>()
    val localPreferencesRepository = scope.get<LocalPreferencesRepository>()
    val stringProvider = scope.get<StringProvider>()
    val logger = scope.get<MultiplatformLogger>()
    val coroutines = scope.get<MultiplatformCoroutines>()
    // The BetaMembership instance is held in betaMembershipManager and passed as betaMembership. A
    // new constructor parameter needs a matching get here and a definition in the container, or
    // the lookup throws at creation time.
    val betaMembershipManager = scope.get<BetaMembership>()

    return MapStoryMenuViewModel(
      storyRepository = storyRepository,
      interestRepository = interestRepository,
      localPreferencesRepository = localPreferencesRepository,
      stringProvider = stringProvider,
      logger = logger,
      coroutines = coroutines,
      betaMembership = betaMembershipManager,
    )
  }
}
