/*
 * Creates a MapViewModel for Koin from eleven objects resolved by type in the supplied scope,
 * including the SavedStateHandle, the location and permission services and several repositories.
 * The lookups run in order before construction, and if any type cannot be resolved, scope.get
 * throws and construction never starts. The factory holds no state of its own, and each invocation
 * yields a new view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating MapViewModel instances from Koin DI container.
 * This factory properly resolves ViewModel dependencies using Koin's scope.
 */
class MapViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    // Resolve dependencies from Koin scope
    val savedStateHandle = scope.get<SavedStateHandle>()
    val userPlacesRemoteRepository = scope.get<UserPlacesRemoteRepository>()
    val localPreferencesRepository = scope.get<LocalPreferencesRepository>()
    val mapRepository = scope.get<MapRepository>()
    val interestRepository = scope.get<InterestRepository>()
    val configRepository = scope.get<ConfigRepository>()
    val environment = scope.get<MultiplatformEnvironment>()
    val logger = scope.get<MultiplatformLogger>()
    val coroutines = scope.get<MultiplatformCoroutines>()
    val permissionService = scope.get<PermissionService>()
    val locationService = scope.get<LocationService>()

    // Several parameter names differ from the local names. The UserPlacesRemoteRepository goes to
    // userPlacesRepository, the MapRepository to storyMapRepository and the logger to
    // multiplatformLogger. The MultiplatformCoroutines object goes to the parameter called scope,
    // which is unrelated to the Koin scope argument of invoke.
    return MapViewModel(
      savedStateHandle = savedStateHandle,
      userPlacesRepository = userPlacesRemoteRepository,
      localPreferencesRepository = localPreferencesRepository,
      storyMapRepository = mapRepository,
      interestRepository = interestRepository,
      configRepository = configRepository,
      environment = environment,
      multiplatformLogger = logger,
      scope = coroutines,
      permissionService = permissionService,
      locationService = locationService,
    )
  }
}
