/*
 * Produces a Last24ViewModel from thirteen dependencies drawn from a Koin scope by type, mixing
 * remote repositories, local preferences, a permission service and saved state.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared return type is ViewModel, so callers receive the base type and must cast to reach
 * Last24ViewModel members.
 */
class Last24ViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Lookups happen in written order with SavedStateHandle last, so a missing earlier definition
     * throws before the saved state is requested. The order must also track the constructor
     * exactly, because arguments are positional. Whatever params carries is dropped.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel =
        Last24ViewModel(
            scope.get<FeedRemoteRepository>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<PermissionService>(),
            scope.get<StringProvider>(),
            scope.get<MultiplatformLogger>(),
            scope.get<MultiplatformCoroutines>(),
            scope.get<StoryRepository>(),
            scope.get<InterestRepository>(),
            scope.get<StoryPropertiesManager>(),
            scope.get<UserRemoteRepository>(),
            scope.get<AppPreferences>(),
            scope.get<BetaMembership>(),
            scope.get<SavedStateHandle>(),
        )
}
