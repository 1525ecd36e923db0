/*
 * Builds a GroundViewRepository for injection by passing the module's provider method an
 * EventSourceApi and an Application, each pulled from its Provider on every get() call. The static
 * helper rejects a null result from the module.
 */
package com.rennomex.source.dagger;

import android.app.Application;

import com.rennomex.source.api.EventSourceApi;
import com.rennomex.source.repository.GroundViewRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SourceModule_ProvidesGroundViewRepositoryFactory implements Factory<GroundViewRepository> {
  public final SourceModule module;

  public final Provider<EventSourceApi> eventSourceApiProvider;

  public final Provider<Application> applicationProvider;

  public SourceModule_ProvidesGroundViewRepositoryFactory(SourceModule module,
      Provider<EventSourceApi> eventSourceApiProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.eventSourceApiProvider = eventSourceApiProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroundViewRepository get() {
    // Both providers are resolved again on every call and nothing is cached here, so each get()
    // asks the module for a new repository unless some outer scope caches this factory.
    return providesGroundViewRepository(module, eventSourceApiProvider.get(), applicationProvider.get());
  }

  public static SourceModule_ProvidesGroundViewRepositoryFactory create(SourceModule module,
      Provider<EventSourceApi> eventSourceApiProvider, Provider<Application> applicationProvider) {
    return new SourceModule_ProvidesGroundViewRepositoryFactory(module, eventSourceApiProvider, applicationProvider);
  }

  public static GroundViewRepository providesGroundViewRepository(SourceModule instance,
      EventSourceApi eventSourceApi, Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundViewRepository(eventSourceApi, application));
  }
}
