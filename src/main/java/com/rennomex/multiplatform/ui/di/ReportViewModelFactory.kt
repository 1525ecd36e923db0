/*
 * Builds a ReportViewModel for Koin from six objects resolved by type in the given scope, one of
 * them the SavedStateHandle, and returns it typed as ViewModel. Resolution finishes before the
 * constructor runs, so a missing definition makes scope.get throw and nothing is built.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.ReportViewModel

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating ReportViewModel instances from Koin DI container.
 * This factory properly resolves View Model dependencies using Koin's scope.
 */
class ReportViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): ViewModel {
    // Resolve dependencies from Koin scope
    val savedStateHandle = scope.get<SavedStateHandle>()
    val sourceRepository = scope.get<SourceRepository>()
    val storyRepository = scope.get<StoryRepository>()
    val stringProvider = scope.get<StringProvider>()
    val logger = scope.get<MultiplatformLogger>()
    val coroutines = scope.get<MultiplatformCoroutines>()

    // Every local name matches its constructor parameter, so adding a dependency needs one lookup
    // above and one named argument here.
    return ReportViewModel(
      savedStateHandle = savedStateHandle,
      sourceRepository = sourceRepository,
      storyRepository = storyRepository,
      stringProvider = stringProvider,
      logger = logger,
      coroutines = coroutines,
    )
  }
}
