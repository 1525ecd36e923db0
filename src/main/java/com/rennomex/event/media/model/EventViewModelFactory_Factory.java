/*
 * Supplies EventViewModelFactory objects to the Dagger graph by holding one Provider for each of
 * the five constructor arguments. Each call to get pulls a value from every provider and hands
 * them to newInstance, which calls the constructor, so every get builds a new factory object. The
 * static create builds this Factory from the providers. newInstance lets callers that already hold
 * the five values skip the providers entirely. The only state is the provider fields, set once in
 * the constructor and never reassigned.
 */
package com.rennomex.event.media.model;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.event.media.api.EventMediaApi;
import com.rennomex.event.media.repository.EventMediaRepository;
import com.rennomex.event.repository.EventRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventViewModelFactory_Factory implements Factory<EventViewModelFactory> {
  // Providers are stored rather than resolved, so nothing is fetched from the graph until get
  // runs.
  private final Provider<Application> applicationProvider;

  private final Provider<EventMediaApi> eventMediaApiProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<EventMediaRepository> eventMediaRepositoryProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public EventViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<EventMediaApi> eventMediaApiProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventMediaRepository> eventMediaRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.applicationProvider = applicationProvider;
    this.eventMediaApiProvider = eventMediaApiProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.eventMediaRepositoryProvider = eventMediaRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public EventViewModelFactory get() {
    // Providers are resolved in constructor-parameter order: application, media API, event
    // repository, media repository, scope provider. The order matters only if a provider has side
    // effects.
    return newInstance(applicationProvider.get(), eventMediaApiProvider.get(), eventRepositoryProvider.get(), eventMediaRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static EventViewModelFactory_Factory create(
      Provider<Application> applicationProvider,
      Provider<EventMediaApi> eventMediaApiProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventMediaRepository> eventMediaRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new EventViewModelFactory_Factory(applicationProvider, eventMediaApiProvider, eventRepositoryProvider, eventMediaRepositoryProvider, coroutineScopeProvider);
  }

  // newInstance makes no null check of its own; whatever values it receives go straight to the
  // constructor.
  public static EventViewModelFactory newInstance(Application application,
      EventMediaApi eventMediaApi, EventRepository eventRepository,
      EventMediaRepository eventMediaRepository, CoroutineScopeProvider coroutineScopeProvider) {
    return new EventViewModelFactory(application, eventMediaApi, eventRepository, eventMediaRepository, coroutineScopeProvider);
  }
}
