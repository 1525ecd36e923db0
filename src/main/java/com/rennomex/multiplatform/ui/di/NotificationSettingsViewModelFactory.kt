/*
 * Resolves eleven collaborators from a Koin scope and hands them to NotificationSettingsViewModel,
 * so this class acts as the scope-to-view-model definition lambda for that screen. The
 * ParametersHolder argument is never read, so anything passed at injection time is dropped and
 * every input must already be registered in the scope.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.NotificationSettingsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationSettingsViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        // SavedStateHandle is looked up in the scope like any other dependency, so the scope must
        // provide one; Koin's scope.get throws when no definition of the requested type exists,
        // and then no view model is built.
        val savedStateHandle: SavedStateHandle = scope.get()
        val userRepository: UserRemoteRepository = scope.get()
        val preferencesRepository: LocalPreferencesRepository = scope.get()
        val stringProvider: StringProvider = scope.get()
        val followingRepository: FollowingRepository = scope.get()
        val configRepository: ConfigRepository = scope.get()
        val permissionService: PermissionService = scope.get()
        val logger: MultiplatformLogger = scope.get()
        val growthBook: MultiplatformGrowthBook = scope.get()
        val betaMembership: BetaMembership = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        // Positional arguments that mirror the lookup order one to one; they must stay aligned
        // with the constructor's parameter order if either changes.
        return NotificationSettingsViewModel(
            savedStateHandle,
            userRepository,
            preferencesRepository,
            stringProvider,
            followingRepository,
            configRepository,
            permissionService,
            logger,
            growthBook,
            betaMembership,
            dispatcherProvider
        )
    }
}
