/*
 * Builds a MainSubscriptionBannerViewModel from nine dependencies looked up in a Koin scope. The
 * class is a function of a Scope and a ParametersHolder, the same shape as a Koin definition
 * lambda.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.MainSubscriptionBannerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainSubscriptionBannerViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Each get takes its type from the parameter it fills, and a missing binding throws before
        // any ViewModel exists.
        return MainSubscriptionBannerViewModel(
            preferences = scope.get(),
            preferencesRepository = scope.get(),
            growthBook = scope.get(),
            betaMembership = scope.get(),
            purchases = scope.get(),
            securityKeyProvider = scope.get(),
            coroutines = scope.get(),
            logger = scope.get(),
            postHog = scope.get()
        )
    }
}
