/*
 * Creates a MyTopicsFragmentViewModel for Koin from nine dependencies resolved by type from the
 * scope passed in. They cover following and preference repositories, paid-feature storage,
 * permissions, logging and coroutine support. No state is kept between calls, so each call gives a
 * separate view model, and the definition parameters are never read.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of `MyTopicsFragmentViewModel`,
 * resolving each dependency from the given Koin scope.
 */
class MyTopicsFragmentViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each get finds its type from the type argument alone, so a new constructor parameter also
     * needs a matching definition in the scope. Without one, this call compiles but throws at
     * resolution time.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel =
        MyTopicsFragmentViewModel(
            scope.get<FollowingRepository>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<PaidFeatureStorage>(),
            scope.get<ConfigRepository>(),
            scope.get<StringProvider>(),
            scope.get<PermissionService>(),
            scope.get<MultiplatformLogger>(),
            scope.get<MultiplatformGrowthBook>(),
            scope.get<MultiplatformCoroutines>()
        )
}
