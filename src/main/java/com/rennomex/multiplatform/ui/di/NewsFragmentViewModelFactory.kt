/*
 * Assembles a NewsFragmentViewModel from nineteen dependencies pulled by type out of the Koin
 * scope: preferences, feed and story managers, several repositories, permission and
 * beta-membership helpers, and coroutine support. The factory is stateless and ignores its
 * definition parameters. The view model therefore gets whatever the calling scope can resolve when
 * it is requested.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel

import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.NewsFragmentViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A factory class responsible for creating instances of `NewsFragmentViewModel`,
 * resolving the repositories, preferences and managers it needs from the given Koin scope.
 */
class NewsFragmentViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * This has a block body with an explicit return, unlike the expression bodies of the other
     * factories, but it behaves the same way: each call builds one new view model.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ViewModel {
        // The nineteen gets run left to right in the listed order, which must match the
        // constructor's positional parameters. A missing definition for any type throws before the
        // constructor runs, so this never returns a partly built view model.
        return NewsFragmentViewModel(
            scope.get<AppPreferences>(),
            scope.get<MultiplatformLogger>(),
            scope.get<FeedSettingsManager>(),
            scope.get<ConfigRepository>(),
            scope.get<StoryRepository>(),
            scope.get<InterestRepository>(),
            scope.get<FollowingRepository>(),
            scope.get<UserRemoteRepository>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<PaidFeatureStorage>(),
            scope.get<StringProvider>(),
            scope.get<GroundLocationManager>(),
            scope.get<BackgroundManager>(),
            scope.get<UserReadsManager>(),
            scope.get<PermissionService>(),
            scope.get<StoryPropertiesManager>(),
            scope.get<MultiplatformGrowthBook>(),
            scope.get<BetaMembership>(),
            scope.get<MultiplatformCoroutines>()
        )
    }
}
