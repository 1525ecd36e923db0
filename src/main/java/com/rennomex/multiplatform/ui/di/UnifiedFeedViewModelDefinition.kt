/*
 * Produces a UnifiedFeedViewModel by pulling eleven dependencies from a Koin scope, one get per
 * named constructor parameter.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.UnifiedFeedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UnifiedFeedViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Each get infers its type from the named parameter it fills. Changing a parameter's type
        // therefore changes which binding is requested here without an edit to this code, and a
        // type with no binding fails only at runtime.
        return UnifiedFeedViewModel(
            feedRemoteRepository = scope.get(),
            storyRepository = scope.get(),
            appPreferences = scope.get(),
            localPreferencesRepository = scope.get(),
            paidFeatureStorage = scope.get(),
            permissionService = scope.get(),
            betaMembership = scope.get(),
            stringProvider = scope.get(),
            multiplatformLogger = scope.get(),
            coroutineScopeProvider = scope.get(),
            interestRepository = scope.get()
        )
    }
}
