/*
 * Supplies the map feature's bindings to GMSMapComponent: a private SharedPreferences file, a
 * MapRepository built from DAOs, remote repositories, local preferences and pagination, plus
 * MapPreferences, a FollowableRemoteRepository and the place DAO. Every provider is ModuleScope,
 * so one component instance creates each of these objects once and reuses it, and the
 * FollowableRemoteRepository provided here is the same instance passed into MapRepositoryImpl.
 */
package com.rennomex.explore.dagger

import android.content.Context
import android.content.SharedPreferences
import com.rennomex.explore.preferences.MapPreferences
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.MapRepositoryImpl
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.repository.dao.PlaceObjectDAO
import dagger.Module
import dagger.Provides
import vc.ucic.data.dao.GroundDataBase
import vc.ucic.uciccore.R

@Module
class MapModule {

    /**
     * The file name comes from a string resource, and MODE_PRIVATE limits access to this app;
     * every injection that asks for SharedPreferences gets this map file.
     */
    @Provides
    @ModuleScope
    fun providesMapSharedPreferences(@ForApplication context: Context): SharedPreferences =
        context.getSharedPreferences(
            context.getString(R.string.map_preferences),
            Context.MODE_PRIVATE
        )

    /**
     * Arguments are passed by name, so the order of MapRepositoryImpl's constructor parameters
     * does not matter here.
     */
    @Provides
    @ModuleScope
    fun providesMapRepository(
        eventObjectDAO: StoryFeedDAO,
        storyObjectDAO: StoryOverviewDAO,
        storyRemoteRepository: StoriesRemoteRepository,
        localPreferencesRepository: LocalPreferencesRepository,
        pagination: Pagination,
        followableRemoteRepository: FollowableRemoteRepository,
    ): MapRepository =
        MapRepositoryImpl(
            eventObjectDAO = eventObjectDAO,
            storyObjectDAO = storyObjectDAO,
            storyRemoteRepository = storyRemoteRepository,
            localPreferencesRepository = localPreferencesRepository,
            pagination = pagination,
            followableRemoteRepository = followableRemoteRepository
        )

    @Provides
    @ModuleScope
    fun providesMapPreferences(): MapPreferences = MapPreferences()

    @Provides
    @ModuleScope
    fun providesFollowableRemoteRepository(
        configurator: HttpClientConfigurator,
        coroutines: MultiplatformCoroutines
    ): FollowableRemoteRepository = FollowableRemoteRepository(
        configurator = configurator,
        coroutines = coroutines
    )

    /**
     * Takes the DAO from the injected GroundDataBase, so it works on that same database instance.
     */
    @Provides
    @ModuleScope
    fun providesPlaceObjectDAO(
        db: GroundDataBase
    ): PlaceObjectDAO = db.getPlaceDao()
}
