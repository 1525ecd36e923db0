package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating `LocationChangeActivityViewModel` instances,
 * resolving each dependency from the given Koin scope.
 */
class LocationChangeActivityViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Creates an instance of `LocationChangeActivityViewModel` with its required dependencies
     * resolved from the provided scope.
     *
     * @param scope The dependency injection scope to retrieve required services.
     * @param parametersHolder Definition parameters (not used).
     * @return An instance of `LocationChangeActivityViewModel`.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel = LocationChangeActivityViewModel(
        scope.get<LocationService>(),
        scope.get<PermissionService>(),
        scope.get<MultiplatformLogger>(),
        scope.get<LocalPreferencesRepository>(),
        scope.get<UserRemoteRepository>(),
        scope.get<UserPlacesRemoteRepository>(),
        scope.get<ConfigRepository>(),
        scope.get<StringProvider>(),
        scope.get<HttpClientConfigurator>(),
        scope.get<MultiplatformCoroutines>()
    )
}
