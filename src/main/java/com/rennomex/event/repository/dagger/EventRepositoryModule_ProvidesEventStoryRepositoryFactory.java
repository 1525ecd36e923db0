/*
 * Supplies a StoryRepository to Dagger from a module method that takes two StoryApi instances, a
 * StoryActionsApi, a CacheManager, a Pagination and a StoriesRemoteRepository. The constructor or
 * create keeps the module and six providers. Each get() resolves all six in parameter order and
 * passes them to the static helper. That helper calls
 * EventRepositoryModule.providesEventStoryRepository and rejects a null result. The factory itself
 * caches nothing.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.event.repository.StoryRepository;
import com.rennomex.event.repository.api.StoryActionsApi;
import com.rennomex.event.repository.api.StoryApi;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Factory for the feed story repository; the second StoryApi is the one bound under
 * ForCloudFrontApi.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForCloudFrontApi")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryModule_ProvidesEventStoryRepositoryFactory implements Factory<StoryRepository> {
  private final EventRepositoryModule module;

  // The two StoryApi providers share one type, so only their position tells them apart. Swapping
  // them in the constructor, create or get() still compiles, but it hands the module the wrong
  // API.
  private final Provider<StoryApi> storyApiProvider;

  private final Provider<StoryApi> cloudStoryApiProvider;

  private final Provider<StoryActionsApi> storyActionsApiProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<Pagination> paginationProvider;

  private final Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

  public EventRepositoryModule_ProvidesEventStoryRepositoryFactory(EventRepositoryModule module,
      Provider<StoryApi> storyApiProvider, Provider<StoryApi> cloudStoryApiProvider,
      Provider<StoryActionsApi> storyActionsApiProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<Pagination> paginationProvider,
      Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider) {
    this.module = module;
    this.storyApiProvider = storyApiProvider;
    this.cloudStoryApiProvider = cloudStoryApiProvider;
    this.storyActionsApiProvider = storyActionsApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.paginationProvider = paginationProvider;
    this.storiesRemoteRepositoryProvider = storiesRemoteRepositoryProvider;
  }

  @Override
  public StoryRepository get() {
    // All six providers are resolved on every call, and if any of them throws, the module method
    // is never reached.
    return providesEventStoryRepository(module, storyApiProvider.get(), cloudStoryApiProvider.get(), storyActionsApiProvider.get(), cacheManagerProvider.get(), paginationProvider.get(), storiesRemoteRepositoryProvider.get());
  }

  // create forwards its arguments unchanged to the constructor, so the same ordering rule for the
  // two StoryApi providers holds here.
  public static EventRepositoryModule_ProvidesEventStoryRepositoryFactory create(
      EventRepositoryModule module, Provider<StoryApi> storyApiProvider,
      Provider<StoryApi> cloudStoryApiProvider, Provider<StoryActionsApi> storyActionsApiProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<Pagination> paginationProvider,
      Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider) {
    return new EventRepositoryModule_ProvidesEventStoryRepositoryFactory(module, storyApiProvider, cloudStoryApiProvider, storyActionsApiProvider, cacheManagerProvider, paginationProvider, storiesRemoteRepositoryProvider);
  }

  public static StoryRepository providesEventStoryRepository(EventRepositoryModule instance,
      StoryApi storyApi, StoryApi cloudStoryApi, StoryActionsApi storyActionsApi,
      CacheManager cacheManager, Pagination pagination,
      StoriesRemoteRepository storiesRemoteRepository) {
    // A null return from the module method fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesEventStoryRepository(storyApi, cloudStoryApi, storyActionsApi, cacheManager, pagination, storiesRemoteRepository));
  }
}
