/*
 * Constructs a new StoryFullCoverageViewModel each time invoke is called, filling its six
 * parameters with instances resolved from the Koin scope passed in.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryFullCoverageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryFullCoverageViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // A lookup with no matching binding throws and stops creation at that argument.
        return StoryFullCoverageViewModel(
            savedStateHandle = scope.get(),
            storyCoverageRepository = scope.get(),
            localPreferencesRepository = scope.get(),
            paidFeatureStorage = scope.get(),
            multiplatformLogger = scope.get(),
            stringProvider = scope.get()
        )
    }
}
