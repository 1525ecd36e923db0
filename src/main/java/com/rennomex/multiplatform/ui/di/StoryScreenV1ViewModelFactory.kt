/*
 * Builds a StoryScreenV1ViewModel by resolving its thirteen constructor dependencies from a Koin
 * scope. These include a SavedStateHandle along with story, coverage, discovery, collection and
 * interest repositories. The factory has no fields and matches the (Scope, ParametersHolder) to
 * ViewModel shape of a Koin definition. Each invocation resolves every dependency again and
 * returns a new view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryCoverageRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.StoryScreenV1ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoryScreenV1ViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * Arguments are resolved left to right and passed by position, so their order must follow the
   * constructor. Because each type appears only once, a misordered list fails to compile. A
   * missing definition for any type throws before construction, and holder is not used.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      StoryScreenV1ViewModel(
          scope.get<SavedStateHandle>(),
          scope.get<StoryRoomRepository>(),
          scope.get<StoryCoverageRepository>(),
          scope.get<DiscoveryRepository>(),
          scope.get<CollectionRepository>(),
          scope.get<StoryRepository>(),
          scope.get<InterestRepository>(),
          scope.get<LocalPreferencesRepository>(),
          scope.get<AppPreferences>(),
          scope.get<PaidFeatureStorage>(),
          scope.get<StringProvider>(),
          scope.get<MultiplatformLogger>(),
          scope.get<BetaMembership>(),
      )
}
