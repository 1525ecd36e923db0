/*
 * Builds a TopFeedDetailsViewModel by resolving its nine constructor dependencies from the Koin
 * scope given to invoke. These include the feed, story and interest repositories.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopFeedDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TopFeedDetailsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The declared return type is the base ViewModel, so callers see only that type unless
        // they cast.
        return TopFeedDetailsViewModel(
            feedRemoteRepository = scope.get(),
            localPreferencesRepository = scope.get(),
            appPreferences = scope.get(),
            stringProvider = scope.get(),
            logger = scope.get(),
            coroutines = scope.get(),
            storyRepository = scope.get(),
            interestRepository = scope.get(),
            betaMembership = scope.get()
        )
    }
}
