/*
 * Builds ViewModelFactory objects for Dagger from twelve dependency providers. The constructor or
 * the static create method stores the providers. Each get call then resolves every provider once,
 * in parameter order, and hands the results to newInstance, which calls the ViewModelFactory
 * constructor directly. Because the providers are asked again on every get, whether two factories
 * share a repository or coroutine helper depends on how each provider is bound, not on this class.
 * newInstance can also be called with ready objects, skipping the providers entirely.
 */
package com.rennomex.source.remove.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.RemovalRepository;
import com.rennomex.multiplatform.repository.SourceRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Providers are stored rather than resolved values, so nothing is created until get runs; all
   * twelve fields are public, final and set once by the constructor.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<RemovalRepository> removalRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<SourceRepository> sourceRepositoryProvider;

  /**
   * Holds a provider of a CoroutineScopeProvider, not the scope provider itself; get unwraps it
   * with one extra get call.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  /**
   * Only stores references and calls no provider, so building this object triggers no dependency
   * creation; a null provider would surface only later, when get dereferences it.
   */
  public ViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<Navigation> navigationProvider,
      Provider<RemovalRepository> removalRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.applicationProvider = applicationProvider;
    this.navigationProvider = navigationProvider;
    this.removalRepositoryProvider = removalRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Resolves all twelve providers on each call, left to right, and passes them positionally, so
    // the order here must match newInstance's parameter list exactly; every call yields a new
    // ViewModelFactory.
    return newInstance(applicationProvider.get(), navigationProvider.get(), removalRepositoryProvider.get(), storyRepositoryProvider.get(), interestRepositoryProvider.get(), storyPropertiesManagerProvider.get(), cacheManagerProvider.get(), localPreferencesRepositoryProvider.get(), sourceRepositoryProvider.get(), coroutineScopeProvider.get(), multiplatformCoroutinesProvider.get(), betaMembershipProvider.get());
  }

  /**
   * Static equivalent of the constructor taking the same twelve providers in the same order; it
   * adds no caching or checks, so each call returns a separate factory object.
   */
  public static ViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<Navigation> navigationProvider,
      Provider<RemovalRepository> removalRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new ViewModelFactory_Factory(applicationProvider, navigationProvider, removalRepositoryProvider, storyRepositoryProvider, interestRepositoryProvider, storyPropertiesManagerProvider, cacheManagerProvider, localPreferencesRepositoryProvider, sourceRepositoryProvider, coroutineScopeProvider, multiplatformCoroutinesProvider, betaMembershipProvider);
  }

  /**
   * Single place where a ViewModelFactory is constructed; get funnels through here, and code that
   * already holds concrete dependencies can call it without any providers.
   */
  public static ViewModelFactory newInstance(Application application, Navigation navigation,
      RemovalRepository removalRepository, StoryRepository storyRepository,
      InterestRepository interestRepository, StoryPropertiesManager storyPropertiesManager,
      CacheManager cacheManager, LocalPreferencesRepository localPreferencesRepository,
      SourceRepository sourceRepository, CoroutineScopeProvider coroutineScopeProvider,
      MultiplatformCoroutines multiplatformCoroutines, BetaMembership betaMembership) {
    return new ViewModelFactory(application, navigation, removalRepository, storyRepository, interestRepository, storyPropertiesManager, cacheManager, localPreferencesRepository, sourceRepository, coroutineScopeProvider, multiplatformCoroutines, betaMembership);
  }
}
