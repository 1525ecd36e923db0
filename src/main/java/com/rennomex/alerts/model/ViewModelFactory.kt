/*
 * Creates the alerts view models by hand from dependencies supplied by Dagger, handing any other
 * class to CoreViewModelFactory. The constructor's first three parameters go only to the parent
 * factory, and the remaining ones are held as properties for the two branches of create.
 * BiasViewModel also gets a SavedStateHandle built from the creation extras, so it must be
 * requested through a ViewModelProvider that supplies them.
 */
package com.rennomex.alerts.model

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import com.rennomex.multiplatform.ui.viewmodel.BiasViewModel
import javax.inject.Inject
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.model.CoreViewModelFactory

class ViewModelFactory @Inject constructor(
    application: Application,
    api: ApiEndPoint,
    preferences: Preferences,
    val alertsRepository: AlertsRepository,
    val eventRepository: StoryRepository,
    val configRepository: ConfigRepository,
    val logger: MultiplatformLogger,
    val stringProvider: StringProvider,
    val betaMembership: BetaMembership,
    val multiplatformGrowthBook: MultiplatformGrowthBook,
    val multiplatformPostHog: MultiplatformPostHog,
    val multiplatformCoroutines: MultiplatformCoroutines,
) : CoreViewModelFactory(
    application = application,
    api = api,
    preferences = preferences,
) {
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras,
    ): T {
        // isAssignableFrom is true when the listed class is modelClass or a subtype of it, which
        // makes each unchecked cast to T hold; a request for a supertype such as ViewModel itself
        // matches the first branch.
        return when {
            modelClass.isAssignableFrom(AlertsActivityViewModel::class.java) -> {
                AlertsActivityViewModel(
                    alertsRepository = alertsRepository,
                    storyRepository = eventRepository,
                    stringProvider = stringProvider,
                    configRepository = configRepository,
                    betaMembership = betaMembership,
                    multiplatformPostHog = multiplatformPostHog,
                    multiplatformLogger = logger,
                    coroutineScopeProvider = multiplatformCoroutines,
                ) as T
            }

            // createSavedStateHandle throws unless the extras carry the saved-state registry owner
            // and view-model store owner keys, which a ViewModelProvider built from an activity or
            // fragment provides.
            modelClass.isAssignableFrom(BiasViewModel::class.java) -> {
                BiasViewModel(
                    savedStateHandle = extras.createSavedStateHandle(),
                    remoteRepository = configRepository,
                    stringProvider = stringProvider,
                    multiplatformCoroutines = multiplatformCoroutines,
                    growthBook = multiplatformGrowthBook,
                ) as T
            }

            else -> {
                // Other classes go to the parent's one-argument create, which does not receive the
                // extras.
                super.create(modelClass)
            }
        }
    }
}
