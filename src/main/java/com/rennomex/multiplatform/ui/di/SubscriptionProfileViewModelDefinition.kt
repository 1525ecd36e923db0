/*
 * Creates a SubscriptionProfileViewModel for Koin by resolving its sixteen constructor arguments
 * from the given scope, matched by each parameter's declared type.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.ui.viewmodel.SubscriptionProfileViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SubscriptionProfileViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // Resolution runs top to bottom through the argument list; the first type the scope cannot
        // supply makes scope.get() throw, so no view model is returned and later arguments are
        // never looked up.
        return SubscriptionProfileViewModel(
            savedStateHandle = scope.get(),
            preferences = scope.get(),
            platform = scope.get(),
            loginService = scope.get(),
            localPreferencesRepository = scope.get(),
            subscriptionManager = scope.get(),
            paidFeatureStorage = scope.get(),
            securityKeyProvider = scope.get(),
            configRepository = scope.get(),
            userRemoteRepository = scope.get(),
            stringProvider = scope.get(),
            cacheManager = scope.get(),
            multiplatformGrowthBook = scope.get(),
            multiplatformLogger = scope.get(),
            multiplatformPurchases = scope.get(),
            coroutineScopeProvider = scope.get(),
        )
    }
}
