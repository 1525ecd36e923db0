/*
 * Wires a LocalNewsViewModel with ten dependencies resolved from a Koin scope, beginning with its
 * SavedStateHandle.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.LocalNewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A plain class implementing Function2 so Koin can call it as a definition; it holds nothing
 * between calls.
 */
class LocalNewsViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Each get<T>() asks the scope for one instance of T, and Koin throws when no definition for T
     * is reachable, so every one of these types needs a definition visible from this scope; params
     * is never read.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel =
        LocalNewsViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<DiscoveryRepository>(),
            scope.get<AppPreferences>(),
            scope.get<StoryRepository>(),
            scope.get<InterestRepository>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<StringProvider>(),
            scope.get<MultiplatformLogger>(),
            scope.get<MultiplatformCoroutines>(),
            scope.get<BetaMembership>(),
        )
}
