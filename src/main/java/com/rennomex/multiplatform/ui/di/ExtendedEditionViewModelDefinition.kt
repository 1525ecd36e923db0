/*
 * Builds an ExtendedEditionViewModel for Koin, resolving each of its twelve constructor arguments
 * from the given scope by the argument's declared type.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExtendedEditionViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Each call builds a new instance; if the scope cannot resolve any argument's type,
        // scope.get() throws and no view model is returned.
        return ExtendedEditionViewModel(
            preferences = scope.get(),
            logger = scope.get(),
            userRemoteRepository = scope.get(),
            localPreferencesRepository = scope.get(),
            followingRepository = scope.get(),
            configRepository = scope.get(),
            feedRemoteRepository = scope.get(),
            paidFeatureStorage = scope.get(),
            stringProvider = scope.get(),
            growthBook = scope.get(),
            betaMembership = scope.get(),
            coroutineScopeProvider = scope.get(),
        )
    }
}
