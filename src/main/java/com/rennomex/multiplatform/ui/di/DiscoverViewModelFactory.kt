/*
 * Assembles a DiscoverViewModel from fifteen dependencies, each fetched from the supplied Koin
 * scope by its type.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.multiplatform.ui.viewmodel.DiscoverViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 rather than being a lambda, so it can be handed to Koin wherever a
 * Scope.(ParametersHolder) -> ViewModel definition is expected; the declared result is the base
 * ViewModel type, not DiscoverViewModel.
 */
class DiscoverViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {

    /**
     * Arguments are positional, so the get calls must follow the constructor's parameter order,
     * and moving one means moving the matching constructor parameter too. MultiplatformGrowthBook
     * and BetaMembership both come from the scope, so it needs a definition for each; nothing is
     * taken from params.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ViewModel =
        DiscoverViewModel(
            scope.get<SearchRepository>(),
            scope.get<FollowingRepository>(),
            scope.get<StoryRepository>(),
            scope.get<InterestRepository>(),
            scope.get<StoryPropertiesManager>(),
            scope.get<DiscoveryRepository>(),
            scope.get<CollectionRepository>(),
            scope.get<AppPreferences>(),
            scope.get<LocalPreferencesRepository>(),
            scope.get<ConfigRepository>(),
            scope.get<StringProvider>(),
            scope.get<MultiplatformLogger>(),
            scope.get<MultiplatformGrowthBook>(),
            scope.get<BetaMembership>(),
            scope.get<MultiplatformCoroutines>(),
        )
}
