/*
 * Creates an InterestViewModel for Koin by resolving all fourteen constructor arguments, including
 * a SavedStateHandle, from the scope passed to invoke.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.ui.viewmodel.InterestViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 of Scope and ParametersHolder gives this class the shape of a Koin
 * definition lambda, so an instance can be registered as the factory for the view model.
 */
class InterestViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return InterestViewModel(
            savedStateHandle = scope.get(),
            storyRepository = scope.get(),
            interestRepository = scope.get(),
            followingRepository = scope.get(),
            appPreferences = scope.get(),
            stringProvider = scope.get(),
            localPreferencesRepository = scope.get(),
            storyPropertiesManager = scope.get(),
            permissionService = scope.get(),
            logger = scope.get(),
            coroutines = scope.get(),
            paidFeatureStorage = scope.get(),
            growthBook = scope.get(),
            betaMembership = scope.get(),
        )
    }
}
