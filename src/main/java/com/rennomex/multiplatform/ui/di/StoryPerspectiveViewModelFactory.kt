/*
 * Produces a StoryPerspectiveViewModel from four dependencies resolved by type in a Koin scope.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.viewmodel.StoryPerspectiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryPerspectiveViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * No SavedStateHandle is requested, so the view model gets no saved state through this factory.
   * Each call resolves the four types and builds a new instance, throwing if any type cannot be
   * resolved.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      StoryPerspectiveViewModel(
          scope.get<StoryRoomRepository>(),
          scope.get<AppPreferences>(),
          scope.get<PaidFeatureStorage>(),
          scope.get<MultiplatformLogger>(),
      )
}
