/*
 * Builds a SettingsViewModel for Koin from twenty-two dependencies resolved out of the scope
 * handed to invoke, each looked up by the declared type of its constructor parameter. The scope
 * must be able to provide every one of them, a SavedStateHandle included, or the view model cannot
 * be created.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.ui.viewmodel.SettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The return type is ViewModel rather than SettingsViewModel, so callers see only the base
     * type unless they cast.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        return SettingsViewModel(
            savedStateHandle = scope.get(),
            platform = scope.get(),
            appPreferences = scope.get(),
            localPreferencesRepository = scope.get(),
            multiplatformLogger = scope.get(),
            userRemoteRepository = scope.get(),
            configRepository = scope.get(),
            paidFeatureStorage = scope.get(),
            stringProvider = scope.get(),
            followingRepository = scope.get(),
            editNewsDelegate = scope.get(),
            logoutService = scope.get(),
            coroutineScopeProvider = scope.get(),
            multiplatformGrowthBook = scope.get(),
            betaMembership = scope.get(),
            themeManager = scope.get(),
            subscriptionManager = scope.get(),
            loginService = scope.get(),
            securityKeyProvider = scope.get(),
            permissionService = scope.get(),
            cacheManager = scope.get(),
            multiplatformPurchases = scope.get(),
        )
    }
}
