/*
 * Builds SpecialDialogViewModel from preferences, the repositories and the coroutine scope
 * provider, and passes every other model class on to CoreViewModelFactory.
 */
package com.rennomex.special.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.config.repository.ConfigRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.special.repository.SpecialFeedRepository
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory
import vc.ucic.navigation.Navigation

class SpecialViewModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,
    val logger: MultiplatformLogger,
    val navigation: Navigation,
    val coroutineScopeProvider: CoroutineScopeProvider,
    val configRepository: ConfigRepository,
    val specialFeedRepository: SpecialFeedRepository
) : CoreViewModelFactory(application, api, preferences) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches when a supertype of the dialog model is requested, and the
        // unchecked cast below then satisfies that request.
        if (modelClass.isAssignableFrom(SpecialDialogViewModel::class.java)) {
            return SpecialDialogViewModel(
                preferences,
                configRepository,
                specialFeedRepository,
                coroutineScopeProvider
            ) as T
        }

        // Other classes are left to the base factory's own handling.
        return super.create(modelClass)
    }
}
