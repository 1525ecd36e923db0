/*
 * Builds SourceViewModelFactory objects for Dagger from fourteen dependency providers. Providers
 * are stored at construction, by the constructor or the static create method, and are resolved
 * only when get is called. get asks each provider once, in declaration order, and passes the
 * fourteen results positionally to newInstance, which invokes the SourceViewModelFactory
 * constructor. Each get returns a new factory; whether its repositories, preferences or logger are
 * shared with other objects is decided by the provider bindings, not here.
 */
package com.rennomex.source.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.event.repository.EventRepository;
import com.rennomex.multiplatform.repository.SourceRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.utils.StringProvider;
import com.rennomex.source.api.EventSourceApi;
import com.rennomex.source.repository.GroundViewRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class SourceViewModelFactory_Factory implements Factory<SourceViewModelFactory> {
  /**
   * Providers rather than resolved objects are kept so creation is deferred until get; the fields
   * are public, final and assigned once in the constructor.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<EventSourceApi> eventSourceApiProvider;

  /**
   * Two preference types flow through this class, Preferences here and AppPreferences further
   * down; they are separate providers and go to separate constructor positions, third and twelfth.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<SourceRepository> sourceRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<GroundViewRepository> groundViewRepositoryProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  /**
   * Provider of a CoroutineScopeProvider, not a scope provider itself; get unwraps it with its own
   * get call.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Despite the name, this field is a Provider wrapping a StringProvider; get calls it to obtain
   * the StringProvider instance passed on.
   */
  public final Provider<StringProvider> stringProvider;

  public final Provider<EventRepository> eventRepositoryProvider;

  /**
   * Stores the fourteen providers without calling any of them, so no dependency is built here; a
   * null provider would only fail once get dereferences it.
   */
  public SourceViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<EventSourceApi> eventSourceApiProvider, Provider<Preferences> preferencesProvider,
      Provider<Navigation> navigationProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<GroundViewRepository> groundViewRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.eventSourceApiProvider = eventSourceApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationProvider = navigationProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.groundViewRepositoryProvider = groundViewRepositoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.stringProvider = stringProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
  }

  @Override
  public SourceViewModelFactory get() {
    // Resolves all fourteen providers on each call in the listed order and passes them by
    // position, so this order must stay aligned with newInstance's parameters; each call produces
    // a fresh SourceViewModelFactory.
    return newInstance(applicationProvider.get(), eventSourceApiProvider.get(), preferencesProvider.get(), navigationProvider.get(), sourceRepositoryProvider.get(), storyRepositoryProvider.get(), groundViewRepositoryProvider.get(), paidFeatureStorageProvider.get(), multiplatformLoggerProvider.get(), coroutineScopeProvider.get(), multiplatformCoroutinesProvider.get(), appPreferencesProvider.get(), stringProvider.get(), eventRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same fourteen providers in the same order; it
   * adds no caching or validation and returns a new instance per call.
   */
  public static SourceViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<EventSourceApi> eventSourceApiProvider, Provider<Preferences> preferencesProvider,
      Provider<Navigation> navigationProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<GroundViewRepository> groundViewRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<EventRepository> eventRepositoryProvider) {
    return new SourceViewModelFactory_Factory(applicationProvider, eventSourceApiProvider, preferencesProvider, navigationProvider, sourceRepositoryProvider, storyRepositoryProvider, groundViewRepositoryProvider, paidFeatureStorageProvider, multiplatformLoggerProvider, coroutineScopeProvider, multiplatformCoroutinesProvider, appPreferencesProvider, stringProvider, eventRepositoryProvider);
  }

  /**
   * Sole construction point for SourceViewModelFactory in this class; get routes through it, and
   * it can be called directly with concrete objects when no providers are at hand.
   */
  public static SourceViewModelFactory newInstance(Application application,
      EventSourceApi eventSourceApi, Preferences preferences, Navigation navigation,
      SourceRepository sourceRepository, StoryRepository storyRepository,
      GroundViewRepository groundViewRepository, PaidFeatureStorage paidFeatureStorage,
      MultiplatformLogger multiplatformLogger, CoroutineScopeProvider coroutineScopeProvider,
      MultiplatformCoroutines multiplatformCoroutines, AppPreferences appPreferences,
      StringProvider stringProvider, EventRepository eventRepository) {
    return new SourceViewModelFactory(application, eventSourceApi, preferences, navigation, sourceRepository, storyRepository, groundViewRepository, paidFeatureStorage, multiplatformLogger, coroutineScopeProvider, multiplatformCoroutines, appPreferences, stringProvider, eventRepository);
  }
}
