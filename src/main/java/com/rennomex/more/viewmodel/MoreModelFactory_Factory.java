/*
 * Supplies MoreModelFactory objects by holding one Provider for each of its 29 dependencies and
 * resolving them only when an object is requested. create and the constructor just store the
 * providers. get pulls one value from every provider and passes them to newInstance, which is the
 * only place in this class that calls the MoreModelFactory constructor. The holder keeps no
 * mutable state: its only state is the final provider fields, so one holder can serve any number
 * of get calls.
 */
package com.rennomex.more.viewmodel;

import android.app.Application;
import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.config.repository.ConfigRepositoryImpl;

import com.rennomex.multiplatform.repository.CollectionRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.Platform;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;

/**
 * Implements Factory<MoreModelFactory> so a caller can obtain a MoreModelFactory without supplying
 * its 29 constructor arguments itself. The class and every field are final, so a holder's set of
 * providers cannot change after construction.
 */
public final class MoreModelFactory_Factory implements Factory<MoreModelFactory> {
  /**
   * Each public final provider field is read only in get, where its get() is called once per
   * request. Whether that returns a shared object or a new one depends on how that provider is
   * bound, not on this class.
   */
  public final Provider<Application> application;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<Preferences> preferences;

  public final Provider<Platform> platform;

  public final Provider<AppPreferences> appPreferences;

  /**
   * The ConfigRepository provider here and the ConfigRepositoryImpl provider at the end of the
   * list are separate fields. Both are resolved and passed on individually, so each must be
   * supplied when the holder is built.
   */
  public final Provider<ConfigRepository> configRepository;

  public final Provider<UserRemoteRepository> userRemoteRepository;

  public final Provider<PaidFeatureStorage> paidFeatureStorage;

  public final Provider<LocalPreferencesRepository> localPreferencesRepository;

  public final Provider<FollowingRepository> followingRepository;

  public final Provider<CollectionRepository> collectionRepository;

  public final Provider<InterestRemoteRepository> interestRemoteRepository;

  public final Provider<InterestRepository> interestRepository;

  public final Provider<StoryRepository> storyRepository;

  public final Provider<StoryPropertiesManager> storyPropertiesManager;

  public final Provider<BetaMembership> betaMembership;

  public final Provider<MultiplatformGrowthBook> growthBook;

  public final Provider<FeedRemoteRepository> feedRemoteRepository;

  public final Provider<StringProvider> stringProvider;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<LogoutService> logoutService;

  public final Provider<MultiplatformCoroutines> coroutines;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepository;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<CacheManager> cacheManager;

  public final Provider<SubscriptionManager> subscriptionManager;

  public final Provider<MultiplatformPurchases> multiplatformPurchases;

  public final Provider<ConfigRepositoryImpl> configRepositoryImpl;

  /**
   * Stores the providers exactly as given, without resolving them or checking them for null, so
   * building a holder creates no dependencies. A null provider only surfaces later, as a
   * NullPointerException when get dereferences it. The parameter order is repeated in create, get
   * and newInstance, and all four lists must stay aligned when a dependency is added or removed.
   */
  public MoreModelFactory_Factory(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<Platform> platform, Provider<AppPreferences> appPreferences,
      Provider<ConfigRepository> configRepository,
      Provider<UserRemoteRepository> userRemoteRepository,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<LocalPreferencesRepository> localPreferencesRepository,
      Provider<FollowingRepository> followingRepository,
      Provider<CollectionRepository> collectionRepository,
      Provider<InterestRemoteRepository> interestRemoteRepository,
      Provider<InterestRepository> interestRepository,
      Provider<StoryRepository> storyRepository,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<BetaMembership> betaMembership, Provider<MultiplatformGrowthBook> growthBook,
      Provider<FeedRemoteRepository> feedRemoteRepository,
      Provider<StringProvider> stringProvider, Provider<MultiplatformLogger> logger,
      Provider<LogoutService> logoutService, Provider<MultiplatformCoroutines> coroutines,
      Provider<CoroutineScopeProvider> coroutineScopeProvider, Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepository, Provider<SecurityKeyProvider> securityKeyProvider, Provider<CacheManager> cacheManager, Provider<SubscriptionManager> subscriptionManager, Provider<MultiplatformPurchases> multiplatformPurchases, Provider<ConfigRepositoryImpl> configRepositoryImpl) {
    // Plain assignments; because the fields are final, the constructor is the only place they can
    // be set.
    this.application = application;
    this.apiEndPoint = apiEndPoint;
    this.preferences = preferences;
    this.platform = platform;
    this.appPreferences = appPreferences;
    this.configRepository = configRepository;
    this.userRemoteRepository = userRemoteRepository;
    this.paidFeatureStorage = paidFeatureStorage;
    this.localPreferencesRepository = localPreferencesRepository;
    this.followingRepository = followingRepository;
    this.collectionRepository = collectionRepository;
    this.interestRemoteRepository = interestRemoteRepository;
    this.interestRepository = interestRepository;
    this.storyRepository = storyRepository;
    this.storyPropertiesManager = storyPropertiesManager;
    this.betaMembership = betaMembership;
    this.growthBook = growthBook;
    this.feedRemoteRepository = feedRemoteRepository;
    this.stringProvider = stringProvider;
    this.logger = logger;
    this.logoutService = logoutService;
    this.coroutines = coroutines;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.editionFeedsRemoteRepository = editionFeedsRemoteRepository;
    this.securityKeyProvider = securityKeyProvider;
    this.cacheManager = cacheManager;
    this.subscriptionManager = subscriptionManager;
    this.multiplatformPurchases = multiplatformPurchases;
    this.configRepositoryImpl = configRepositoryImpl;
  }

  /**
   * Each call produces a new MoreModelFactory, so sharing one instance is up to whoever holds this
   * factory.
   */
  @Override
  public MoreModelFactory get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order written,
    // from application through configRepositoryImpl. If one of them throws, the providers after it
    // are never called and no MoreModelFactory is built.
    return newInstance(application.get(), apiEndPoint.get(), preferences.get(), platform.get(), appPreferences.get(), configRepository.get(), userRemoteRepository.get(), paidFeatureStorage.get(), localPreferencesRepository.get(), followingRepository.get(), collectionRepository.get(), interestRemoteRepository.get(), interestRepository.get(), storyRepository.get(), storyPropertiesManager.get(), betaMembership.get(), growthBook.get(), feedRemoteRepository.get(), stringProvider.get(), logger.get(), logoutService.get(), coroutines.get(), coroutineScopeProvider.get(), editionFeedsRemoteRepository.get(), securityKeyProvider.get(), cacheManager.get(), subscriptionManager.get(), multiplatformPurchases.get(), configRepositoryImpl.get());
  }

  /**
   * Static entry point that only wraps the given providers in a new holder. It resolves nothing,
   * so it is cheap to call while wiring, and each call returns a distinct holder.
   */
  public static MoreModelFactory_Factory create(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<Platform> platform, Provider<AppPreferences> appPreferences,
      Provider<ConfigRepository> configRepository,
      Provider<UserRemoteRepository> userRemoteRepository,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<LocalPreferencesRepository> localPreferencesRepository,
      Provider<FollowingRepository> followingRepository,
      Provider<CollectionRepository> collectionRepository,
      Provider<InterestRemoteRepository> interestRemoteRepository,
      Provider<InterestRepository> interestRepository,
      Provider<StoryRepository> storyRepository,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<BetaMembership> betaMembership, Provider<MultiplatformGrowthBook> growthBook,
      Provider<FeedRemoteRepository> feedRemoteRepository,
      Provider<StringProvider> stringProvider, Provider<MultiplatformLogger> logger,
      Provider<LogoutService> logoutService, Provider<MultiplatformCoroutines> coroutines,
      Provider<CoroutineScopeProvider> coroutineScopeProvider, Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepository, Provider<SecurityKeyProvider> securityKeyProvider, Provider<CacheManager> cacheManager, Provider<SubscriptionManager> subscriptionManager, Provider<MultiplatformPurchases> multiplatformPurchases, Provider<ConfigRepositoryImpl> configRepositoryImpl) {
    // The arguments are forwarded positionally to the constructor, so their order must match its
    // parameter list exactly.
    return new MoreModelFactory_Factory(application, apiEndPoint, preferences, platform, appPreferences, configRepository, userRemoteRepository, paidFeatureStorage, localPreferencesRepository, followingRepository, collectionRepository, interestRemoteRepository, interestRepository, storyRepository, storyPropertiesManager, betaMembership, growthBook, feedRemoteRepository, stringProvider, logger, logoutService, coroutines, coroutineScopeProvider, editionFeedsRemoteRepository, securityKeyProvider, cacheManager, subscriptionManager, multiplatformPurchases, configRepositoryImpl);
  }

  /**
   * Builds a MoreModelFactory directly from already-resolved values and bypasses the providers
   * entirely. get reaches this method with freshly resolved values, and other code can call it
   * with instances it already holds. It does no null checks of its own, so any null argument goes
   * straight to the MoreModelFactory constructor.
   */
  public static MoreModelFactory newInstance(Application application, ApiEndPoint apiEndPoint,
      Preferences preferences, Platform platform, AppPreferences appPreferences,
      ConfigRepository configRepository, UserRemoteRepository userRemoteRepository,
      PaidFeatureStorage paidFeatureStorage,
      LocalPreferencesRepository localPreferencesRepository,
      FollowingRepository followingRepository, CollectionRepository collectionRepository,
      InterestRemoteRepository interestRemoteRepository, InterestRepository interestRepository,
      StoryRepository storyRepository, StoryPropertiesManager storyPropertiesManager,
      BetaMembership betaMembership, MultiplatformGrowthBook growthBook,
      FeedRemoteRepository feedRemoteRepository, StringProvider stringProvider,
      MultiplatformLogger logger, LogoutService logoutService, MultiplatformCoroutines coroutines,
      CoroutineScopeProvider coroutineScopeProvider, EditionFeedsRemoteRepository editionFeedsRemoteRepository, SecurityKeyProvider securityKeyProvider, CacheManager cacheManager, SubscriptionManager subscriptionManager, MultiplatformPurchases multiplatformPurchases, ConfigRepositoryImpl configRepositoryImpl) {
    // Always constructs a new object. Passing the same arguments twice still yields two distinct
    // MoreModelFactory instances.
    return new MoreModelFactory(application, apiEndPoint, preferences, platform, appPreferences, configRepository, userRemoteRepository, paidFeatureStorage, localPreferencesRepository, followingRepository, collectionRepository, interestRemoteRepository, interestRepository, storyRepository, storyPropertiesManager, betaMembership, growthBook, feedRemoteRepository, stringProvider, logger, logoutService, coroutines, coroutineScopeProvider, editionFeedsRemoteRepository, securityKeyProvider, cacheManager, subscriptionManager, multiplatformPurchases, configRepositoryImpl);
  }
}
