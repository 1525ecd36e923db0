/*
 * Supplies NotificationsDialogViewModel with seven dependencies resolved from a Koin scope and
 * ignores any parameters passed at injection. Unlike the settings factory, it requests no
 * SavedStateHandle from the scope.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NotificationsDialogViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Every get runs before the constructor call, so a failed lookup for any of the seven types
     * stops construction before the view model is created.
     */
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        val preferencesRepository: LocalPreferencesRepository = scope.get()
        val logger: MultiplatformLogger = scope.get()
        val userRemoteRepository: UserRemoteRepository = scope.get()
        val stringProvider: StringProvider = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        val growthBook: MultiplatformGrowthBook = scope.get()
        val betaMembership: BetaMembership = scope.get()

        // The constructor takes the logger second and the remote user repository third, following
        // the lookup order here rather than the order used by the settings factory.
        return NotificationsDialogViewModel(
            preferencesRepository,
            logger,
            userRemoteRepository,
            stringProvider,
            dispatcherProvider,
            growthBook,
            betaMembership)
    }
}
