/*
 * Builds the LeanEventsInteractor by calling EventRepositoryModule.providesLeanEventInteractor
 * with an EventApi, a LeanEventDAO and a CoroutineContextProvider. Its qualifier metadata is
 * empty, unlike the API factories beside it, so it serves the unqualified LeanEventsInteractor
 * type. get resolves all three providers on each call, in parameter order, and forwards them with
 * the stored module to the static helper. The helper null-checks the result.
 */
package com.rennomex.event.repository.dagger;

import com.example.core.coroutine.CoroutineContextProvider;
import com.rennomex.event.repository.api.EventApi;
import com.rennomex.event.repository.updater.LeanEventsInteractor;
import com.rennomex.repository.dao.LeanEventDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventRepositoryModule_ProvidesLeanEventInteractorFactory implements Factory<LeanEventsInteractor> {
  private final EventRepositoryModule module;

  private final Provider<EventApi> eventApiProvider;

  private final Provider<LeanEventDAO> leanEventDaoProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public EventRepositoryModule_ProvidesLeanEventInteractorFactory(EventRepositoryModule module,
      Provider<EventApi> eventApiProvider, Provider<LeanEventDAO> leanEventDaoProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.module = module;
    this.eventApiProvider = eventApiProvider;
    this.leanEventDaoProvider = leanEventDaoProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public LeanEventsInteractor get() {
    // Each get asks the module for an interactor again. Whether the same object comes back depends
    // on the module method and on any scoping applied around this factory.
    return providesLeanEventInteractor(module, eventApiProvider.get(), leanEventDaoProvider.get(), coroutineContextProvider.get());
  }

  public static EventRepositoryModule_ProvidesLeanEventInteractorFactory create(
      EventRepositoryModule module, Provider<EventApi> eventApiProvider,
      Provider<LeanEventDAO> leanEventDaoProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new EventRepositoryModule_ProvidesLeanEventInteractorFactory(module, eventApiProvider, leanEventDaoProvider, coroutineContextProvider);
  }

  public static LeanEventsInteractor providesLeanEventInteractor(EventRepositoryModule instance,
      EventApi eventApi, LeanEventDAO leanEventDao,
      CoroutineContextProvider coroutineContextProvider) {
    // checkNotNullFromProvides turns a null interactor into a NullPointerException at this point
    // rather than later in the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesLeanEventInteractor(eventApi, leanEventDao, coroutineContextProvider));
  }
}
