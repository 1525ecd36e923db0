/*
 * Supplies an EventMediaRepository to Dagger by passing the EventMediaApi from its provider to
 * EventMediaModule.providesEventMediaRepository. Each get() asks the provider for the API anew and
 * calls the static helper. Callers that already hold an API can call that helper directly. A null
 * result from the module fails with a NullPointerException.
 */
package com.rennomex.event.media.dagger;

import com.rennomex.event.media.api.EventMediaApi;
import com.rennomex.event.media.repository.EventMediaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class EventMediaModule_ProvidesEventMediaRepositoryFactory implements Factory<EventMediaRepository> {
  private final EventMediaModule module;

  private final Provider<EventMediaApi> apiProvider;

  public EventMediaModule_ProvidesEventMediaRepositoryFactory(EventMediaModule module,
      Provider<EventMediaApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public EventMediaRepository get() {
    // Nothing is cached here, so two get() calls run the module method twice unless a scope wraps
    // this factory.
    return providesEventMediaRepository(module, apiProvider.get());
  }

  public static EventMediaModule_ProvidesEventMediaRepositoryFactory create(EventMediaModule module,
      Provider<EventMediaApi> apiProvider) {
    return new EventMediaModule_ProvidesEventMediaRepositoryFactory(module, apiProvider);
  }

  public static EventMediaRepository providesEventMediaRepository(EventMediaModule instance,
      EventMediaApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providesEventMediaRepository(api));
  }
}
