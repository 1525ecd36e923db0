/*
 * Builds the explore map's view models from injected dependencies. create checks the requested
 * class against GMSWorldViewModel first and MapViewModel second, and passes each one the
 * repositories and services it takes. Any other class goes to the CoreViewModelFactory parent,
 * which was given the application, api and preferences. Only MapViewModel gets a SavedStateHandle,
 * and it is built from the CreationExtras passed to create.
 */
package com.rennomex.explore.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.MapViewModel
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory

/**
 * Parameters without val go only to the parent constructor. Those declared with val stay as
 * properties so create can hand them to the view models it builds.
 */
class GMSMapViewModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,
    val environment: Environment,
    val appPreferences: AppPreferences,
    val multiplatformEnvironment: MultiplatformEnvironment,
    val multiplatformCoroutines: MultiplatformCoroutines,
    val multiplatformLogger: MultiplatformLogger,
    val userPlacesRepository: UserPlacesRemoteRepository,
    val localPreferencesRepository: LocalPreferencesRepository,
    val configRepository: ConfigRepository,
    val interestRepository: InterestRepository,
    val mapRepository: MapRepository,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val permissionService: PermissionService,
    val locationService: LocationService,
) : CoreViewModelFactory(application, api, preferences) {
    /**
     * isAssignableFrom is true for the named class and for any of its supertypes. Because the
     * GMSWorldViewModel check runs first, a request for plain ViewModel returns a
     * GMSWorldViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return if (modelClass.isAssignableFrom(GMSWorldViewModel::class.java)) {
            // The cast to T holds because modelClass was just shown to accept a GMSWorldViewModel.
            // The same reasoning applies to the MapViewModel branch.
            GMSWorldViewModel(application, environment, multiplatformEnvironment, appPreferences, userPlacesRepository, mapRepository, interestRepository, localPreferencesRepository, multiplatformLogger, coroutineScopeProvider) as T
        } else if (modelClass.isAssignableFrom(MapViewModel::class.java)) {
            MapViewModel(extras.createSavedStateHandle(), userPlacesRepository, localPreferencesRepository, mapRepository, interestRepository, configRepository, multiplatformEnvironment, multiplatformLogger, multiplatformCoroutines, permissionService, locationService) as T
        } else {
            // Only the class is forwarded here, so the parent never sees the extras.
            super.create(modelClass)
        }
    }
}
