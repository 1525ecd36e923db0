/*
 * Supplies MoreViewModel to Koin: invoke pulls its eleven dependencies out of the given scope, one
 * scope.get() per named argument, and returns the new view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.ui.viewmodel.MoreViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MoreViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Named arguments bind each resolved value to its parameter by name, so reordering the
        // list here changes only the order of the scope lookups.
        return MoreViewModel(
            platform = scope.get(),
            appPreferences = scope.get(),
            localPreferencesRepository = scope.get(),
            multiplatformLogger = scope.get(),
            userRemoteRepository = scope.get(),
            configRepository = scope.get(),
            paidFeatureStorage = scope.get(),
            stringProvider = scope.get(),
            logoutService = scope.get(),
            coroutineScopeProvider = scope.get(),
            betaMembership = scope.get(),
        )
    }
}
