/*
 * Constructs a LocationsSettingsViewModel from eight dependencies taken from a Koin scope by type,
 * including a location manager, a permission service and a cache manager.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike several sibling factories, it requests no SavedStateHandle, StringProvider or
 * BetaMembership from the scope.
 */
class LocationsSettingsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Each call yields a new view model and params is unused; the arguments must stay aligned with
     * the constructor's order because they are passed by position.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel =
        LocationsSettingsViewModel(
            scope.get<LocationsSettingsRepository>(),
            scope.get<SearchRepository>(),
            scope.get<GroundLocationManager>(),
            scope.get<PermissionService>(),
            scope.get<AppPreferences>(),
            scope.get<CacheManager>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<MultiplatformLogger>(),
        )
}
