package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.SourcesSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating instances of `SourcesSettingsViewModel`.
 * This factory uses dependency injection to provide the required dependencies.
 */
class SourcesSettingsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * @param scope The dependency injection scope providing necessary dependencies
     * @param parametersHolder Parameters for instance creation (not used in this implementation)
     * @return A new instance of `SourcesSettingsViewModel`
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ViewModel = SourcesSettingsViewModel(
        scope.get<SavedStateHandle>(),
        scope.get<RemovalRepository>(),
        scope.get<SourceRepository>(),
        scope.get<SearchRepository>(),
        scope.get<SourceRemoteRepository>(),
        scope.get<PaidFeatureStorage>(),
        scope.get<CacheManager>(),
        scope.get<MultiplatformLogger>(),
        scope.get<StringProvider>(),
        scope.get<MultiplatformCoroutines>(),
        scope.get<BetaMembership>()
    )
}
