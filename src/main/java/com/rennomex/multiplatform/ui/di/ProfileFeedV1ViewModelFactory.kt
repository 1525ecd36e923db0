/*
 * Builds a ProfileFeedV1ViewModel by resolving each of its eighteen constructor dependencies from
 * a Koin scope. The class is itself a function from (Scope, ParametersHolder) to ViewModel, which
 * is the shape of a Koin definition lambda, so an instance can be passed wherever such a lambda is
 * expected. It holds no state, and each call resolves the dependencies again and constructs a new
 * view model.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.ProfileFeedV1ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared result is the general ViewModel type, so a caller that needs
 * ProfileFeedV1ViewModel's own members has to cast the result.
 */
class ProfileFeedV1ViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * Arguments are positional and are resolved left to right with scope.get, which throws a Koin
   * exception if any type has no definition. Because every argument has a distinct type, listing
   * them out of constructor order fails to compile instead of silently swapping values.
   * SavedStateHandle is also taken from the scope, so the scope must be able to supply one.
   * Nothing is read from holder.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      ProfileFeedV1ViewModel(
          scope.get<SavedStateHandle>(),
          scope.get<InterestRemoteRepository>(),
          scope.get<SourceRemoteRepository>(),
          scope.get<CollectionRepository>(),
          scope.get<FollowableRemoteRepository>(),
          scope.get<InterestRepository>(),
          scope.get<StoryRepository>(),
          scope.get<StoryPropertiesManager>(),
          scope.get<PaidFeatureStorage>(),
          scope.get<LocalPreferencesRepository>(),
          scope.get<ConfigRepository>(),
          scope.get<AppPreferences>(),
          scope.get<PermissionService>(),
          scope.get<StringProvider>(),
          scope.get<MultiplatformGrowthBook>(),
          scope.get<BetaMembership>(),
          scope.get<MultiplatformLogger>(),
          scope.get<MultiplatformCoroutines>(),
      )
}
