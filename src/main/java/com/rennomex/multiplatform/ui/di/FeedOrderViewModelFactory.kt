/*
 * Builds a FeedOrderViewModel for Koin by looking up its four dependencies by type in the supplied
 * scope and passing them to the constructor. The class serves as a (Scope, ParametersHolder) ->
 * ViewModel function, so each call returns a new view model. Whether the repositories it receives
 * are shared instances depends on how each one is defined in the container.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.ui.viewmodel.FeedOrderViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating FeedOrderViewModel instances from Koin DI container.
 * This factory properly resolves ViewModel dependencies using Koin's scope.
 */
class FeedOrderViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    // Resolve dependencies from Koin scope
    val feedRemoteRepository = scope.get<FeedRemoteRepository>()
    val localPreferencesRepository = scope.get<LocalPreferencesRepository>()
    val configRepository = scope.get<ConfigRepository>()
    val coroutines = scope.get<MultiplatformCoroutines>()

    // Named arguments tie each resolved object to its constructor slot, so reordering the lookups
    // above does not change the wiring.
    return FeedOrderViewModel(
      feedRemoteRepository = feedRemoteRepository,
      localPreferencesRepository = localPreferencesRepository,
      configRepository = configRepository,
      multiplatformCoroutines = coroutines,
    )
  }
}
