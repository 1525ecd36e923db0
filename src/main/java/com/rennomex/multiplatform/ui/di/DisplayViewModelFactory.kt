/*
 * Builds a DisplayViewModel for Koin by passing its constructor nine arguments, each looked up by
 * type in the supplied scope. The factory holds no state, so every call constructs a fresh view
 * model, and it never reads its second parameter.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.DisplayViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory responsible for creating an instance of `DisplayViewModel`,
 * retrieving the required components from the given Koin scope.
 */
class DisplayViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Arguments are positional, so these get calls must stay in the same order as the
     * DisplayViewModel constructor. Kotlin evaluates them left to right, so the first type with no
     * definition in the scope makes scope.get throw, and the constructor never runs.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel =
        DisplayViewModel(
            scope.get<AppPreferences>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<MultiplatformLogger>(),
            scope.get<UserRemoteRepository>(),
            scope.get<ConfigRepository>(),
            scope.get<PaidFeatureStorage>(),
            scope.get<StringProvider>(),
            scope.get<MultiplatformCoroutines>(),
            scope.get<ThemeManager>()
        )
}
