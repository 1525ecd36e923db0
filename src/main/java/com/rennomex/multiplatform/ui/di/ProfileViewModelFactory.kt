/*
 * Builds a ProfileViewModel from seventeen dependencies that are each looked up by type in a Koin
 * scope. Like the other factories here, it is a stateless function object of type (Scope,
 * ParametersHolder) to ViewModel. Each invocation performs a fresh set of lookups and returns a
 * newly constructed view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the profile feed factory, this one asks for no SavedStateHandle, so it can be invoked on
 * a scope that does not provide one.
 */
class ProfileViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * Each scope.get call resolves one constructor parameter in declaration order, and a missing
   * definition makes the whole call throw before the view model exists. Adding a constructor
   * parameter requires a matching get here; the distinct types let the compiler catch a misplaced
   * argument. The holder parameter is accepted to fit the function type but is not consulted.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      ProfileViewModel(
          scope.get<AppPreferences>(),
          scope.get<LocalPreferencesRepository>(),
          scope.get<ConfigRepository>(),
          scope.get<UserRemoteRepository>(),
          scope.get<FollowingRepository>(),
          scope.get<CollectionRepository>(),
          scope.get<FeedRemoteRepository>(),
          scope.get<InterestRemoteRepository>(),
          scope.get<InterestRepository>(),
          scope.get<StoryRepository>(),
          scope.get<StoryPropertiesManager>(),
          scope.get<StringProvider>(),
          scope.get<PaidFeatureStorage>(),
          scope.get<MultiplatformLogger>(),
          scope.get<MultiplatformGrowthBook>(),
          scope.get<BetaMembership>(),
          scope.get<MultiplatformCoroutines>(),
      )
}
