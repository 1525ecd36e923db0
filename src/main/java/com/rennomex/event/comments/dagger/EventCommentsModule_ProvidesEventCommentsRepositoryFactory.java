/*
 * Adapts the module's providesEventCommentsRepository method to a Factory. Its get pulls an API, a
 * DAO and a pagination manager from their providers, in that order, and hands them to the module,
 * which builds the repository. Used bare, every get would build a new repository. The component
 * wraps this factory in DoubleCheck, so one repository serves that whole component.
 */
package com.rennomex.event.comments.dagger;

import com.rennomex.event.comments.api.EventCommentsApi;
import com.rennomex.event.comments.repository.EventCommentsRepository;
import com.rennomex.repository.dao.EventCommentsDAO;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope metadata names ModuleScope, and the qualifier metadata is empty, so this binding
 * carries no qualifier.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class EventCommentsModule_ProvidesEventCommentsRepositoryFactory implements Factory<EventCommentsRepository> {
  private final EventCommentsModule module;

  private final Provider<EventCommentsApi> apiProvider;

  private final Provider<EventCommentsDAO> daoProvider;

  private final Provider<PaginationManager> managerProvider;

  public EventCommentsModule_ProvidesEventCommentsRepositoryFactory(EventCommentsModule module,
      Provider<EventCommentsApi> apiProvider, Provider<EventCommentsDAO> daoProvider,
      Provider<PaginationManager> managerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public EventCommentsRepository get() {
    // Each get calls all three providers, so an unwrapped API provider would also hand a fresh API
    // to each new repository.
    return providesEventCommentsRepository(module, apiProvider.get(), daoProvider.get(), managerProvider.get());
  }

  public static EventCommentsModule_ProvidesEventCommentsRepositoryFactory create(
      EventCommentsModule module, Provider<EventCommentsApi> apiProvider,
      Provider<EventCommentsDAO> daoProvider, Provider<PaginationManager> managerProvider) {
    return new EventCommentsModule_ProvidesEventCommentsRepositoryFactory(module, apiProvider, daoProvider, managerProvider);
  }

  public static EventCommentsRepository providesEventCommentsRepository(EventCommentsModule instance,
      EventCommentsApi api, EventCommentsDAO dao, PaginationManager manager) {
    // A null repository from the module throws NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesEventCommentsRepository(api, dao, manager));
  }
}
