/*
 * Builds SourceViewModel from six dependencies resolved in a Koin scope, including both the story
 * and source repositories, and ignores the ParametersHolder.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.SourceViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SourceViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): ViewModel {
        // The StoryRepository is held in a variable named unpackingRepository and passed as the
        // first constructor argument; lookup is by type, so the name has no effect on what is
        // resolved.
        val unpackingRepository: StoryRepository = scope.get()
        val sourceRepository: SourceRepository = scope.get()
        val preferences: AppPreferences = scope.get()
        val stringProvider: StringProvider = scope.get()
        val logger: MultiplatformLogger = scope.get()
        val dispatcherProvider: MultiplatformCoroutines = scope.get()
        // Unlike PrimarySourceViewModelFactory, this factory needs no SavedStateHandle, so it can
        // be resolved from a scope that lacks one.
        return SourceViewModel(
            unpackingRepository,
            sourceRepository,
            preferences,
            stringProvider,
            logger,
            dispatcherProvider
        )
    }
}
