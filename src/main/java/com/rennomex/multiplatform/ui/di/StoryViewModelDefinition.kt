/*
 * Creates a StoryViewModel from twelve dependencies fetched from a Koin scope. Every call yields a
 * new ViewModel and a new round of lookups.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Whether two ViewModels share a repository depends on how that type is bound in Koin, not
        // on this code.
        return StoryViewModel(
            storyRepository = scope.get(),
            sourceRepository = scope.get(),
            followingRepository = scope.get(),
            appPreferences = scope.get(),
            stringProvider = scope.get(),
            localPreferencesRepository = scope.get(),
            multiplatformLogger = scope.get(),
            paidFeatureStorage = scope.get(),
            cacheManager = scope.get(),
            multiplatformCoroutines = scope.get(),
            interestRepository = scope.get(),
            betaMembership = scope.get()
        )
    }
}
