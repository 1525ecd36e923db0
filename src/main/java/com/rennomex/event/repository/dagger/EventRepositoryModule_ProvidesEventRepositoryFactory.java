/*
 * Builds an EventRepository by taking an EventApi, an EventObjectDAO, a StoryFeedDAO and a
 * PaginationManager from their providers and passing them to the module's providesEventRepository
 * method. The providers are stored once at construction. Each get call resolves them again and
 * delegates to the static providesEventRepository, which refuses a null result. The class keeps no
 * repository between calls.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.event.repository.EventRepository;
import com.rennomex.event.repository.api.EventApi;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;
import com.rennomex.repository.dao.EventObjectDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
public final class EventRepositoryModule_ProvidesEventRepositoryFactory implements Factory<EventRepository> {
  private final EventRepositoryModule module;

  private final Provider<EventApi> apiProvider;

  private final Provider<EventObjectDAO> eventObjectDaoProvider;

  private final Provider<StoryFeedDAO> storyFeedDaoProvider;

  private final Provider<PaginationManager> paginationManagerProvider;

  public EventRepositoryModule_ProvidesEventRepositoryFactory(EventRepositoryModule module,
      Provider<EventApi> apiProvider, Provider<EventObjectDAO> eventObjectDaoProvider,
      Provider<StoryFeedDAO> storyFeedDaoProvider,
      Provider<PaginationManager> paginationManagerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.eventObjectDaoProvider = eventObjectDaoProvider;
    this.storyFeedDaoProvider = storyFeedDaoProvider;
    this.paginationManagerProvider = paginationManagerProvider;
  }

  @Override
  public EventRepository get() {
    // Every call invokes get() on all four providers in argument order, so whether the repository
    // receives new or shared dependencies depends entirely on those providers.
    return providesEventRepository(module, apiProvider.get(), eventObjectDaoProvider.get(), storyFeedDaoProvider.get(), paginationManagerProvider.get());
  }

  public static EventRepositoryModule_ProvidesEventRepositoryFactory create(
      EventRepositoryModule module, Provider<EventApi> apiProvider,
      Provider<EventObjectDAO> eventObjectDaoProvider, Provider<StoryFeedDAO> storyFeedDaoProvider,
      Provider<PaginationManager> paginationManagerProvider) {
    // Static entry point that does the same as the constructor; it stores the providers without
    // resolving any of them.
    return new EventRepositoryModule_ProvidesEventRepositoryFactory(module, apiProvider, eventObjectDaoProvider, storyFeedDaoProvider, paginationManagerProvider);
  }

  public static EventRepository providesEventRepository(EventRepositoryModule instance,
      EventApi api, EventObjectDAO eventObjectDao, StoryFeedDAO storyFeedDao,
      PaginationManager paginationManager) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers of get() never see a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesEventRepository(api, eventObjectDao, storyFeedDao, paginationManager));
  }
}
