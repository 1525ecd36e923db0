/*
 * Creates RecommendViewModel from an HTTP client configurator, the config repository and the
 * coroutine provider found in a Koin scope, ignoring injection parameters.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.ui.viewmodel.RecommendViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecommendViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        val httpClientConfigurator: HttpClientConfigurator = scope.get()
        val configRepository: ConfigRepository = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        // No SavedStateHandle is requested, so each instance is built only from scope-wide
        // dependencies; the argument order must match the constructor.
        return RecommendViewModel(
            httpClientConfigurator,
            configRepository,
            dispatcherProvider
        )
    }
}
