/*
 * Produces a StoryTimelineViewModel from three dependencies looked up by type in a Koin scope.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.viewmodel.StoryTimelineViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryTimelineViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * Each call resolves the repository, preferences and logger in order and throws if one is
   * undefined. Parameters in holder are not passed on.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      StoryTimelineViewModel(
          scope.get<StoryRoomRepository>(),
          scope.get<AppPreferences>(),
          scope.get<MultiplatformLogger>(),
      )
}
