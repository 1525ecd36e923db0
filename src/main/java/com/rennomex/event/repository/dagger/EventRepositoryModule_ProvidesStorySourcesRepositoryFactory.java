/*
 * Builds the SourceRepository by calling EventRepositoryModule.providesStorySourcesRepository with
 * a StorySourceApi, a SourceDAO and a CacheManager. Its metadata names the ForCloudFrontApi
 * qualifier, the same one carried by the CloudFront sources API factory. get resolves the three
 * providers on each call and forwards them, with the stored module, to the static helper. The
 * helper null-checks the result.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.event.repository.SourceRepository;
import com.rennomex.event.repository.api.StorySourceApi;
import com.rennomex.repository.cache.CacheManager;
import com.rennomex.repository.dao.SourceDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForCloudFrontApi")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryModule_ProvidesStorySourcesRepositoryFactory implements Factory<SourceRepository> {
  private final EventRepositoryModule module;

  // Which StorySourceApi binding this provider yields is decided by how the component wires the
  // factory, not by this class.
  private final Provider<StorySourceApi> storySourceApiProvider;

  private final Provider<SourceDAO> sourceDaoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public EventRepositoryModule_ProvidesStorySourcesRepositoryFactory(EventRepositoryModule module,
      Provider<StorySourceApi> storySourceApiProvider, Provider<SourceDAO> sourceDaoProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.storySourceApiProvider = storySourceApiProvider;
    this.sourceDaoProvider = sourceDaoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public SourceRepository get() {
    return providesStorySourcesRepository(module, storySourceApiProvider.get(), sourceDaoProvider.get(), cacheManagerProvider.get());
  }

  public static EventRepositoryModule_ProvidesStorySourcesRepositoryFactory create(
      EventRepositoryModule module, Provider<StorySourceApi> storySourceApiProvider,
      Provider<SourceDAO> sourceDaoProvider, Provider<CacheManager> cacheManagerProvider) {
    return new EventRepositoryModule_ProvidesStorySourcesRepositoryFactory(module, storySourceApiProvider, sourceDaoProvider, cacheManagerProvider);
  }

  public static SourceRepository providesStorySourcesRepository(EventRepositoryModule instance,
      StorySourceApi storySourceApi, SourceDAO sourceDao, CacheManager cacheManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null SourceRepository.
    return Preconditions.checkNotNullFromProvides(instance.providesStorySourcesRepository(storySourceApi, sourceDao, cacheManager));
  }
}
