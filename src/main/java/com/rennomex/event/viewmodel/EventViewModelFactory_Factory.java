/*
 * Builds EventViewModelFactory objects from fifteen providers held as fields. create only stores
 * the providers. get() resolves all fifteen at that moment and passes them to newInstance, which
 * calls the EventViewModelFactory constructor with the same argument order. Every get() therefore
 * makes a new EventViewModelFactory, while whether its dependencies are shared across calls is up
 * to each provider. Code that already has the dependency values can call newInstance directly and
 * skip the providers.
 */
package com.rennomex.event.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.event.api.StoryActionsApi;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.SourceRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class EventViewModelFactory_Factory implements Factory<EventViewModelFactory> {
  /**
   * Supplies the Android Application; all provider fields are assigned once in the constructor,
   * never reassigned and never null-checked here.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<StoryActionsApi> storyActionsApiProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  /**
   * Preferences and the AppPreferences provider below are distinct types, so swapping them in any
   * argument list is a compile error rather than a silent mix-up.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<SourceRepository> sourceRepositoryProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  /**
   * Stores providers only; no get() is called here, so a provider can be passed in before its
   * value is ready as long as it is ready by the first get().
   */
  public EventViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<StoryActionsApi> storyActionsApiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Preferences> preferencesProvider,
      Provider<Navigation> navigationProvider, Provider<StoryRepository> storyRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<StringProvider> stringProviderProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.storyActionsApiProvider = storyActionsApiProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.navigationProvider = navigationProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
  }

  @Override
  public EventViewModelFactory get() {
    // Providers are called left to right in constructor order, from application to
    // coroutineScopeProvider; if one throws, the ones before it have already been resolved and no
    // factory is built. All fifteen parameter types differ, so the compiler rejects any reordering
    // that would put a value in the wrong slot.
    return newInstance(applicationProvider.get(), storyActionsApiProvider.get(), loggerProvider.get(), preferencesProvider.get(), navigationProvider.get(), storyRepositoryProvider.get(), sourceRepositoryProvider.get(), followingRepositoryProvider.get(), paidFeatureStorageProvider.get(), configRepositoryProvider.get(), cacheManagerProvider.get(), stringProviderProvider.get(), localPreferencesRepositoryProvider.get(), appPreferencesProvider.get(), coroutineScopeProviderProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it adds no caching, so each create call yields a
   * separate Factory holding the given providers.
   */
  public static EventViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<StoryActionsApi> storyActionsApiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Preferences> preferencesProvider,
      Provider<Navigation> navigationProvider, Provider<StoryRepository> storyRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<StringProvider> stringProviderProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider) {
    return new EventViewModelFactory_Factory(applicationProvider, storyActionsApiProvider, loggerProvider, preferencesProvider, navigationProvider, storyRepositoryProvider, sourceRepositoryProvider, followingRepositoryProvider, paidFeatureStorageProvider, configRepositoryProvider, cacheManagerProvider, stringProviderProvider, localPreferencesRepositoryProvider, appPreferencesProvider, coroutineScopeProviderProvider);
  }

  /**
   * Passes its arguments straight to the constructor without checks; any null reaches
   * EventViewModelFactory unchanged, and how it reacts depends on that class.
   */
  public static EventViewModelFactory newInstance(Application application,
      StoryActionsApi storyActionsApi, MultiplatformLogger logger, Preferences preferences,
      Navigation navigation, StoryRepository storyRepository, SourceRepository sourceRepository,
      FollowingRepository followingRepository, PaidFeatureStorage paidFeatureStorage,
      ConfigRepository configRepository, CacheManager cacheManager, StringProvider stringProvider,
      LocalPreferencesRepository localPreferencesRepository, AppPreferences appPreferences,
      CoroutineScopeProvider coroutineScopeProvider) {
    // Argument order here must match EventViewModelFactory's constructor. Adding or reordering a
    // dependency there means changing this call, the fields, the constructor, create and get
    // together.
    return new EventViewModelFactory(application, storyActionsApi, logger, preferences, navigation, storyRepository, sourceRepository, followingRepository, paidFeatureStorage, configRepository, cacheManager, stringProvider, localPreferencesRepository, appPreferences, coroutineScopeProvider);
  }
}
