/*
 * Builds an AlertsActivityViewModel from eight dependencies looked up by type in a Koin scope,
 * matching Koin's Scope.(ParametersHolder) -> T definition shape.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.AlertsActivityViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless, so one instance can serve every request; each call returns a new view model.
 */
class AlertsActivityViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * params is ignored; arguments are resolved left to right, and a type missing from the scope
     * makes Koin throw before the constructor runs.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel =
        AlertsActivityViewModel(
            scope.get<AlertsRepository>(),
            scope.get<StoryRepository>(),
            scope.get<StringProvider>(),
            scope.get<ConfigRepository>(),
            scope.get<BetaMembership>(),
            scope.get<MultiplatformPostHog>(),
            scope.get<MultiplatformLogger>(),
            scope.get<MultiplatformCoroutines>(),
        )
}
