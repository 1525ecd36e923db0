/*
 * Builds ViewModelFactory instances from twenty-two dependency providers. The constructor, and the
 * static create that wraps it, only store the providers. Nothing is resolved until get() asks each
 * provider for a value in declaration order and passes the results to newInstance, which calls the
 * ViewModelFactory constructor. Each get() therefore builds a new ViewModelFactory; whether the
 * dependencies inside it are shared depends on how each provider is bound. All the argument lists
 * here are positional and must follow the ViewModelFactory constructor's order.
 */
package com.rennomex.search.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.CollectionRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.DiscoveryRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.SearchRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

/**
 * As a Dagger Factory this class is itself a Provider of ViewModelFactory, and nothing here caches
 * the result, so any scoping must come from whatever wraps it.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * The fields are public and final, so the providers are fixed for this factory's life. Each
   * field is a source, not a value, and is queried again on every get().
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public final Provider<CollectionRepository> collectionRepositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<Preferences> preferencesProvider;

  /**
   * This field holds a Provider<SecurityKeyProvider>, so its get() yields the SecurityKeyProvider
   * itself. The same holds for stringProvider and coroutineScopeProvider.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<StringProvider> stringProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Stores the providers without calling them, so building this factory never forces a dependency
   * to be created. A null provider shows up only when get() calls it and throws a
   * NullPointerException.
   */
  public ViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Preferences> preferencesProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<StringProvider> stringProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.followableRemoteRepositoryProvider = followableRemoteRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.stringProvider = stringProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are queried from applicationProvider
   * through multiplatformCoroutinesProvider in that order. If one throws, the ones after it are
   * not called and no ViewModelFactory is built.
   */
  @Override
  public ViewModelFactory get() {
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), loggerProvider.get(), navigationProvider.get(), searchRepositoryProvider.get(), followingRepositoryProvider.get(), followableRemoteRepositoryProvider.get(), interestRepositoryProvider.get(), storyRepositoryProvider.get(), storyPropertiesManagerProvider.get(), discoveryRepositoryProvider.get(), collectionRepositoryProvider.get(), appPreferencesProvider.get(), preferencesProvider.get(), securityKeyProvider.get(), stringProvider.get(), localPreferencesRepositoryProvider.get(), configRepositoryProvider.get(), coroutineScopeProvider.get(), betaMembershipProvider.get(), multiplatformGrowthBookProvider.get(), multiplatformCoroutinesProvider.get());
  }

  /**
   * Static entry point with the same positional parameters as the constructor; it adds no checks
   * and returns a new factory holding them.
   */
  public static ViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Preferences> preferencesProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<StringProvider> stringProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    // Arguments go to the constructor positionally, so this list must match its parameter order
    // one to one.
    return new ViewModelFactory_Factory(applicationProvider, apiEndPointProvider, loggerProvider, navigationProvider, searchRepositoryProvider, followingRepositoryProvider, followableRemoteRepositoryProvider, interestRepositoryProvider, storyRepositoryProvider, storyPropertiesManagerProvider, discoveryRepositoryProvider, collectionRepositoryProvider, appPreferencesProvider, preferencesProvider, securityKeyProvider, stringProvider, localPreferencesRepositoryProvider, configRepositoryProvider, coroutineScopeProvider, betaMembershipProvider, multiplatformGrowthBookProvider, multiplatformCoroutinesProvider);
  }

  /**
   * Builds a ViewModelFactory from values that are already resolved, without providers. get()
   * routes through here, so both paths construct it the same way.
   */
  public static ViewModelFactory newInstance(Application application, ApiEndPoint apiEndPoint,
      MultiplatformLogger logger, Navigation navigation, SearchRepository searchRepository,
      FollowingRepository followingRepository,
      FollowableRemoteRepository followableRemoteRepository,
      InterestRepository interestRepository, StoryRepository storyRepository,
      StoryPropertiesManager storyPropertiesManager, DiscoveryRepository discoveryRepository,
      CollectionRepository collectionRepository, AppPreferences appPreferences,
      Preferences preferences, SecurityKeyProvider securityKeyProvider,
      StringProvider stringProvider, LocalPreferencesRepository localPreferencesRepository,
      ConfigRepository configRepository, CoroutineScopeProvider coroutineScopeProvider,
      BetaMembership betaMembership, MultiplatformGrowthBook multiplatformGrowthBook,
      MultiplatformCoroutines multiplatformCoroutines) {
    // Values pass through unchanged in constructor order. A change to the ViewModelFactory
    // constructor's parameters must be mirrored in this method, in get(), in create and in this
    // class's constructor.
    return new ViewModelFactory(application, apiEndPoint, logger, navigation, searchRepository, followingRepository, followableRemoteRepository, interestRepository, storyRepository, storyPropertiesManager, discoveryRepository, collectionRepository, appPreferences, preferences, securityKeyProvider, stringProvider, localPreferencesRepository, configRepository, coroutineScopeProvider, betaMembership, multiplatformGrowthBook, multiplatformCoroutines);
  }
}
