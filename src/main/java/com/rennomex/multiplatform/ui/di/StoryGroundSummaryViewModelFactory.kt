/*
 * Produces a StoryGroundSummaryViewModel by resolving its four dependencies from a Koin scope,
 * including a SavedStateHandle.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.viewmodel.StoryGroundSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryGroundSummaryViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * The scope must provide a SavedStateHandle as well as the repository, preferences and logger. A
   * missing definition throws, and holder is not read.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      StoryGroundSummaryViewModel(
          scope.get<SavedStateHandle>(),
          scope.get<StoryRoomRepository>(),
          scope.get<AppPreferences>(),
          scope.get<MultiplatformLogger>(),
      )
}
