/*
 * Builds a StoryRepository from seven collaborators: two DAOs, a cache manager, pagination, two
 * remote repositories and a logger. Each comes from its own provider and is passed to
 * EventRepositoryModule.providesStoryRepository. create captures the module and the providers, and
 * get resolves every provider on each call before delegating to the static
 * providesStoryRepository, which rejects a null result. The binding carries no qualifier and is
 * marked with ModuleScope.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
public final class EventRepositoryModule_ProvidesStoryRepositoryFactory implements Factory<StoryRepository> {
  private final EventRepositoryModule module;

  /**
   * Each provider field maps one to one onto a parameter of the module method, so adding a
   * dependency there requires a new field, constructor argument, create argument and get argument
   * in matching positions.
   */
  private final Provider<StoryFeedDAO> storyFeedDaoProvider;

  private final Provider<StoryOverviewDAO> storyOverviewDaoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<Pagination> paginationProvider;

  private final Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

  private final Provider<StoryOverviewRemoteRepository> storyOverviewRemoteRepositoryProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private EventRepositoryModule_ProvidesStoryRepositoryFactory(EventRepositoryModule module,
      Provider<StoryFeedDAO> storyFeedDaoProvider,
      Provider<StoryOverviewDAO> storyOverviewDaoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<Pagination> paginationProvider,
      Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider,
      Provider<StoryOverviewRemoteRepository> storyOverviewRemoteRepositoryProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.module = module;
    this.storyFeedDaoProvider = storyFeedDaoProvider;
    this.storyOverviewDaoProvider = storyOverviewDaoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.paginationProvider = paginationProvider;
    this.storiesRemoteRepositoryProvider = storiesRemoteRepositoryProvider;
    this.storyOverviewRemoteRepositoryProvider = storyOverviewRemoteRepositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public StoryRepository get() {
    // Providers are resolved left to right in the module method's parameter order. If any provider
    // throws, the repository is not built and the providers after it are not called.
    return providesStoryRepository(module, storyFeedDaoProvider.get(), storyOverviewDaoProvider.get(), cacheManagerProvider.get(), paginationProvider.get(), storiesRemoteRepositoryProvider.get(), storyOverviewRemoteRepositoryProvider.get(), loggerProvider.get());
  }

  /**
   * The argument order here must match the private constructor's, because all seven providers
   * share no type that the compiler could use to catch a swap between same-typed slots.
   */
  public static EventRepositoryModule_ProvidesStoryRepositoryFactory create(
      EventRepositoryModule module, Provider<StoryFeedDAO> storyFeedDaoProvider,
      Provider<StoryOverviewDAO> storyOverviewDaoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<Pagination> paginationProvider,
      Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider,
      Provider<StoryOverviewRemoteRepository> storyOverviewRemoteRepositoryProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    return new EventRepositoryModule_ProvidesStoryRepositoryFactory(module, storyFeedDaoProvider, storyOverviewDaoProvider, cacheManagerProvider, paginationProvider, storiesRemoteRepositoryProvider, storyOverviewRemoteRepositoryProvider, loggerProvider);
  }

  /**
   * Lets a caller that already holds all seven dependencies build the repository without any
   * providers; get routes through this same method.
   */
  public static StoryRepository providesStoryRepository(EventRepositoryModule instance,
      StoryFeedDAO storyFeedDao, StoryOverviewDAO storyOverviewDao, CacheManager cacheManager,
      Pagination pagination, StoriesRemoteRepository storiesRemoteRepository,
      StoryOverviewRemoteRepository storyOverviewRemoteRepository, MultiplatformLogger logger) {
    // The module method's result is checked, so a null repository fails immediately with a
    // NullPointerException rather than surfacing later at a use site.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryRepository(storyFeedDao, storyOverviewDao, cacheManager, pagination, storiesRemoteRepository, storyOverviewRemoteRepository, logger));
  }
}
