/*
 * Creates an EditSourceRatingViewModel whose eight dependencies, including a SavedStateHandle, are
 * all resolved by type from a Koin scope.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.EditSourceRatingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Carries no fields, so the same instance may build any number of view models, one per invoke.
 */
class EditSourceRatingViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * The SavedStateHandle is requested from the scope like the repositories, not from params, so
     * the scope must be able to supply one when this runs; params goes unused.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel =
        EditSourceRatingViewModel(
            scope.get<SavedStateHandle>(),
            scope.get<SourceRemoteRepository>(),
            scope.get<SourceRepository>(),
            scope.get<PaidFeatureStorage>(),
            scope.get<CacheManager>(),
            scope.get<MultiplatformLogger>(),
            scope.get<StringProvider>(),
            scope.get<BetaMembership>(),
        )
}
