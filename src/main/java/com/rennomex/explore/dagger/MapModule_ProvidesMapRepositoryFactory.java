/*
 * Supplies a MapRepository by passing six dependencies, read from providers, to MapModule. The
 * providers are stored when the factory is created and read only inside get(), so each value is
 * whatever its provider yields at that moment. In DaggerGMSMapComponent the DAO, remote,
 * preference and pagination providers fetch from the core component and the followable one is
 * cached. That component also wraps this factory in DoubleCheck, so its get() runs once per
 * component.
 */
package com.rennomex.explore.dagger;

import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.MapRepository;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapModule_ProvidesMapRepositoryFactory implements Factory<MapRepository> {
  public final MapModule module;

  public final Provider<StoryFeedDAO> storyFeedDaoProvider;

  public final Provider<StoryOverviewDAO> storyOverviewDaoProvider;

  public final Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<Pagination> paginationProvider;

  public final Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider;

  public MapModule_ProvidesMapRepositoryFactory(MapModule module,
      Provider<StoryFeedDAO> storyFeedDaoProvider,
      Provider<StoryOverviewDAO> storyOverviewDaoProvider,
      Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<Pagination> paginationProvider,
      Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider) {
    this.module = module;
    this.storyFeedDaoProvider = storyFeedDaoProvider;
    this.storyOverviewDaoProvider = storyOverviewDaoProvider;
    this.storiesRemoteRepositoryProvider = storiesRemoteRepositoryProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.paginationProvider = paginationProvider;
    this.followableRemoteRepositoryProvider = followableRemoteRepositoryProvider;
  }

  @Override
  public MapRepository get() {
    // Reads the six providers left to right, as Java evaluates arguments, before calling the
    // module; a provider that throws stops the chain before later providers are read.
    return providesMapRepository(module, storyFeedDaoProvider.get(), storyOverviewDaoProvider.get(), storiesRemoteRepositoryProvider.get(), localPreferencesRepositoryProvider.get(), paginationProvider.get(), followableRemoteRepositoryProvider.get());
  }

  /**
   * Calls no provider and adds no caching; callers decide whether to wrap the result.
   */
  public static MapModule_ProvidesMapRepositoryFactory create(MapModule module,
      Provider<StoryFeedDAO> storyFeedDaoProvider,
      Provider<StoryOverviewDAO> storyOverviewDaoProvider,
      Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<Pagination> paginationProvider,
      Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider) {
    return new MapModule_ProvidesMapRepositoryFactory(module, storyFeedDaoProvider, storyOverviewDaoProvider, storiesRemoteRepositoryProvider, localPreferencesRepositoryProvider, paginationProvider, followableRemoteRepositoryProvider);
  }

  /**
   * Static form for callers that hold the values directly; throws NullPointerException if the
   * module returns null instead of a repository.
   */
  public static MapRepository providesMapRepository(MapModule instance, StoryFeedDAO storyFeedDao,
      StoryOverviewDAO storyOverviewDao, StoriesRemoteRepository storiesRemoteRepository,
      LocalPreferencesRepository localPreferencesRepository, Pagination pagination,
      FollowableRemoteRepository followableRemoteRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesMapRepository(storyFeedDao, storyOverviewDao, storiesRemoteRepository, localPreferencesRepository, pagination, followableRemoteRepository));
  }
}
