/*
 * Builds EventCommentsViewModelFactory objects from nine providers. The constructor and create
 * only store the providers, and nothing is resolved until get() runs. get() reads each provider
 * once, in declaration order, and passes the results to newInstance. newInstance is the one place
 * that calls the target constructor, so a change to that constructor's parameters must be matched
 * in the fields, in both parameter lists and in the get() call.
 */
package com.rennomex.event.comments.model;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.event.comments.repository.EventCommentsRepository;
import com.rennomex.event.repository.EventRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

/**
 * No scope is declared here, so nothing is cached and every get() call returns a new
 * EventCommentsViewModelFactory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventCommentsViewModelFactory_Factory implements Factory<EventCommentsViewModelFactory> {
  /**
   * Each field holds a provider, not a value, so a dependency is obtained only when get() runs and
   * may differ between calls.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<EventCommentsRepository> eventCommentsRepositoryProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Supplies the ninth and last argument that get() passes on to newInstance.
   */
  private final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  public EventCommentsViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<AppPreferences> preferencesProvider, Provider<Navigation> navigationProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<EventCommentsRepository> eventCommentsRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationProvider = navigationProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.eventCommentsRepositoryProvider = eventCommentsRepositoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
  }

  @Override
  public EventCommentsViewModelFactory get() {
    // Each call makes nine provider lookups and builds one new object. All nine parameter types
    // differ, so putting an argument in the wrong position fails to compile instead of silently
    // swapping values.
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), loggerProvider.get(), preferencesProvider.get(), navigationProvider.get(), eventRepositoryProvider.get(), eventCommentsRepositoryProvider.get(), paidFeatureStorageProvider.get(), coroutineScopeProviderProvider.get());
  }

  /**
   * Static entry point with the same effect as the constructor; it stores the providers without
   * calling any of them.
   */
  public static EventCommentsViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<AppPreferences> preferencesProvider,
      Provider<Navigation> navigationProvider, Provider<EventRepository> eventRepositoryProvider,
      Provider<EventCommentsRepository> eventCommentsRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    return new EventCommentsViewModelFactory_Factory(applicationProvider, apiEndPointProvider, loggerProvider, preferencesProvider, navigationProvider, eventRepositoryProvider, eventCommentsRepositoryProvider, paidFeatureStorageProvider, coroutineScopeProviderProvider);
  }

  /**
   * Lets callers that already hold the nine values build the factory without providers; get() also
   * delegates here.
   */
  public static EventCommentsViewModelFactory newInstance(Application application,
      ApiEndPoint apiEndPoint, MultiplatformLogger logger, AppPreferences preferences, Navigation navigation,
      EventRepository eventRepository, EventCommentsRepository eventCommentsRepository,
      PaidFeatureStorage paidFeatureStorage, CoroutineScopeProvider coroutineScopeProvider) {
    return new EventCommentsViewModelFactory(application, apiEndPoint, logger, preferences, navigation, eventRepository, eventCommentsRepository, paidFeatureStorage, coroutineScopeProvider);
  }
}
