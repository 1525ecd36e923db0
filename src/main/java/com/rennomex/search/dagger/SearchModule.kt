/*
 * Binds the search feature's network and data objects, each scoped to one SearchComponent. A
 * Retrofit-backed SearchApi feeds SearchRepositoryImpl together with the DAO, and a
 * FollowableRemoteRepository is built from the shared HTTP configurator and coroutines.
 */
package com.rennomex.search.dagger

import com.rennomex.core.api.Config
import com.rennomex.core.preferences.api.SearchApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.repository.dao.SearchObjectDAO
import com.rennomex.search.repository.SearchRepository
import com.rennomex.search.repository.SearchRepositoryImpl
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class SearchModule {

  @ModuleScope
  @Provides
  fun providesFollowableRemoteRepository(
    configurator: HttpClientConfigurator,
    coroutines: MultiplatformCoroutines,
  ): FollowableRemoteRepository = FollowableRemoteRepository(configurator, coroutines)

  @ModuleScope
  @Provides
  fun providesSearchApi(config: Config, @ForApi okHttpClient: OkHttpClient): SearchApi =
    Retrofit.Builder()
      .baseUrl(config.endpoint)
      .addConverterFactory(GsonConverterFactory.create())
      .client(okHttpClient)
      .build()
      .create(SearchApi::class.java)

  @ModuleScope
  @Provides
  fun providesSearchRepository(searchApi: SearchApi, searchObjectDAO: SearchObjectDAO): SearchRepository =
    SearchRepositoryImpl(searchApi, searchObjectDAO)
}
