/*
 * Builds a ForYouOnboardingViewModel from dependencies already registered in a Koin scope, so an
 * instance can serve wherever a (Scope, ParametersHolder) -> ViewModel definition is expected.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.ui.viewmodel.ForYouOnboardingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition lambda for ForYouOnboardingViewModel using five scope lookups; the
 * ParametersHolder is ignored.
 */
class ForYouOnboardingViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each call runs all the lookups again and returns a new view model; whether the repositories
     * it receives are shared depends on how they are registered in the scope.
     */
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        val interestRepository: InterestRepository = scope.get()
        val followingRepository: FollowingRepository = scope.get()
        val preferencesRepository: LocalPreferencesRepository = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        val configRepository: ConfigRepository = scope.get()
        // Arguments are positional, so this order must match the ForYouOnboardingViewModel
        // constructor rather than the order of the lookups above.
        return ForYouOnboardingViewModel(
            interestRepository,
            followingRepository,
            preferencesRepository,
            dispatcherProvider,
            configRepository
        )
    }
}
