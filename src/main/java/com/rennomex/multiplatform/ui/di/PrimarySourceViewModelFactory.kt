/*
 * Builds PrimarySourceViewModel from a SavedStateHandle, AppPreferences and a logger taken from a
 * Koin scope; the ParametersHolder is unused.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PrimarySourceViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        // Because SavedStateHandle is resolved through the scope, this factory only works in a
        // scope that defines one.
        val savedStateHandle: SavedStateHandle = scope.get()
        val preferences: AppPreferences = scope.get()
        val logger: MultiplatformLogger = scope.get()
        return PrimarySourceViewModel(
            savedStateHandle,
            preferences,
            logger
        )
    }
}
