/*
 * Assembles RedeemViewModel from ten dependencies looked up in a Koin scope: saved state,
 * networking setup, local preferences and config, logging, coroutines, environment, the remote
 * user repository, paid-feature storage and the cache manager. The ParametersHolder is never read,
 * so the view model receives only what the scope provides, and each invoke yields a new instance.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.RedeemViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RedeemViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        val savedStateHandle: SavedStateHandle = scope.get()
        val httpClientConfigurator: HttpClientConfigurator = scope.get()
        // Named preferencesSettings but typed LocalPreferencesRepository, the same type the other
        // factories call preferencesRepository; the type, not the name, decides what the scope
        // returns.
        val preferencesSettings: LocalPreferencesRepository = scope.get()
        val configRepository: ConfigRepository = scope.get()
        val logger: MultiplatformLogger = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        val multiplatformEnvironment: MultiplatformEnvironment = scope.get()
        val userRepository: UserRemoteRepository = scope.get()
        val paidFeatureStorage: PaidFeatureStorage = scope.get()
        val cacheManager: CacheManager = scope.get()

        // Each argument has its own declared type, so a mismatch with the constructor shows up as
        // a compile error unless one type is assignable to another.
        return RedeemViewModel(
            savedStateHandle,
            httpClientConfigurator,
            preferencesSettings,
            configRepository,
            logger,
            dispatcherProvider,
            multiplatformEnvironment,
            userRepository,
            paidFeatureStorage,
            cacheManager
        )
    }
}
