/*
 * Creates view models for the location change screen by passing its injected repositories and
 * services to LocationChangeActivityViewModel. Every other class is left to CoreViewModelFactory.
 * Application, api and preferences go only to the parent constructor, and the remaining properties
 * feed the one view model this class builds.
 */
package com.rennomex.location.banner.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.LocationChangeActivityViewModel
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory

class ViewModelFactory @Inject constructor(
	application: Application,
	api: ApiEndPoint,
	preferences: Preferences,
	val localPreferencesRepository: LocalPreferencesRepository,
	val userRemoteRepository: UserRemoteRepository,
	val userPlacesRemoteRepository: UserPlacesRemoteRepository,
	val multiplatformLogger: MultiplatformLogger,
	val coroutineScopeProvider: MultiplatformCoroutines,
	val httpClientConfigurator: HttpClientConfigurator,
	val permissionService: PermissionService,
	val locationService: LocationService,
	val configRepository: ConfigRepository,
	val stringProvider: StringProvider
) : CoreViewModelFactory(application, api, preferences) {

	/**
	 * The suppression covers the unchecked cast to T below.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel> create(modelClass: Class<T>): T {

		// This is true when modelClass is LocationChangeActivityViewModel or one of its
		// supertypes, so a request for ViewModel itself also gets this view model. The cast to T
		// is unchecked.
		if (modelClass.isAssignableFrom(LocationChangeActivityViewModel::class.java))
			return LocationChangeActivityViewModel(
				locationService,
				permissionService,
				multiplatformLogger,
				localPreferencesRepository,
				userRemoteRepository,
				userPlacesRemoteRepository,
				configRepository,
				stringProvider,
				httpClientConfigurator,
				coroutineScopeProvider,
			) as T

		// Any other class falls through to the parent factory's create.
		return super.create(modelClass)
	}
}
