/*
 * Creates SuggestNewsSourceViewModel from seven scope-resolved dependencies: the search,
 * following, local preferences and config repositories, plus strings, logging and coroutines.
 * Injection parameters are ignored and no SavedStateHandle is requested.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.SuggestNewsSourceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SuggestNewsSourceViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Each scope.get infers its target from the declared variable type, so changing a type
     * annotation here changes which definition Koin looks up.
     */
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        val searchRepository: SearchRepository = scope.get()
        val followingRepository: FollowingRepository = scope.get()
        val localPreferencesRepository: LocalPreferencesRepository = scope.get()
        val configRepository: ConfigRepository = scope.get()
        val stringProvider: StringProvider = scope.get()
        val logger: MultiplatformLogger = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        // Arguments follow the lookup order, and the view model is built only after all seven
        // lookups succeed.
        return SuggestNewsSourceViewModel(
            searchRepository,
            followingRepository,
            localPreferencesRepository,
            configRepository,
            stringProvider,
            logger,
            dispatcherProvider
        )
    }
}
