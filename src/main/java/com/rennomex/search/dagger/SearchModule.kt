package com.rennomex.search.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import dagger.Module
import dagger.Provides

@Module
class SearchModule {

  /**
   * One FollowableRemoteRepository per component instance; every member injected by that same
   * component shares it.
   */
  @ModuleScope
  @Provides
  fun providesFollowableRemoteRepository(
    configurator: HttpClientConfigurator,
    coroutines: MultiplatformCoroutines,
  ): FollowableRemoteRepository = FollowableRemoteRepository(configurator, coroutines)
}
