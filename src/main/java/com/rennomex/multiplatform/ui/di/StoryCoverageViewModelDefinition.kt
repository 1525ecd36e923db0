/*
 * Supplies a StoryCoverageViewModel whose four dependencies are each fetched from the given Koin
 * scope when invoke runs: a repository, paid feature storage, a logger and a string provider.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.ui.viewmodel.StoryCoverageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryCoverageViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return StoryCoverageViewModel(
            repository = scope.get(),
            paidFeatureStorage = scope.get(),
            logger = scope.get(),
            stringProvider = scope.get()
        )
    }
}
