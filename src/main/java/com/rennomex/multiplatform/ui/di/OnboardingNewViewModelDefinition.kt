/*
 * Creates an OnboardingNewViewModel by resolving all twenty of its constructor arguments from the
 * Koin scope it is handed. Lookups run one at a time in the written argument order, and the object
 * is built only after every one has succeeded.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.OnboardingNewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingNewViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The arguments are named, so reordering them does not change which parameter each lookup
        // fills. Parameters of the same declared type receive the same unqualified binding from
        // the scope.
        return OnboardingNewViewModel(
            savedStateHandle = scope.get(),
            localPreferencesRepository = scope.get(),
            editionFeedsRepository = scope.get(),
            onboardingRepository = scope.get(),
            interestRepository = scope.get(),
            followingRepository = scope.get(),
            paidFeatureStorage = scope.get(),
            guestLoginService = scope.get(),
            emailLoginService = scope.get(),
            socialLoginService = scope.get(),
            growthBook = scope.get(),
            configRepository = scope.get(),
            httpClientConfigurator = scope.get(),
            securityKeyProvider = scope.get(),
            purchases = scope.get(),
            logger = scope.get(),
            coroutines = scope.get(),
            stringProvider = scope.get(),
            analyticsRepository = scope.get(),
            landingContentProvider = scope.get()
        )
    }
}
