/*
 * Gives Koin a way to build TopicsSettingsViewModel from ten collaborators resolved by type from
 * the active scope. They include search, story and followable-remote repositories, preference
 * stores, beta and permission helpers, and coroutine support. The factory caches nothing and does
 * not use its parameter holder, so each call returns a new instance.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating instances of `TopicsSettingsViewModel`.
 * The required dependencies are resolved from the given `Scope`.
 */
class TopicsSettingsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Argument order follows the TopicsSettingsViewModel constructor and must change with it.
     * Every get resolves only when this runs, so an unregistered type shows up as an exception
     * from the scope the first time this view model is requested.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel =
        TopicsSettingsViewModel(
            scope.get<SearchRepository>(),
            scope.get<StoryRepository>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<MultiplatformLogger>(),
            scope.get<MultiplatformCoroutines>(),
            scope.get<AppPreferences>(),
            scope.get<MultiplatformGrowthBook>(),
            scope.get<BetaMembership>(),
            scope.get<FollowableRemoteRepository>(),
            scope.get<PermissionService>()
        )
}
