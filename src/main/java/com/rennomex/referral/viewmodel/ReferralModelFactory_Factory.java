/*
 * Creates ReferralModelFactory instances on demand from 20 providers, one for each constructor
 * argument. The providers are stored when this factory is built and are resolved only inside
 * get(), which calls each one in argument order and passes the results to newInstance. Every get()
 * therefore builds a new ReferralModelFactory from whatever the providers return at that moment.
 * create is a static equivalent of the constructor, and newInstance lets code that already holds
 * the 20 values build the object with no providers at all.
 */
package com.rennomex.referral.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.login.GuestLoginService;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

/**
 * Implements Factory, so a dependency graph can hold one instance and call get() whenever a
 * ReferralModelFactory is needed.
 */
public final class ReferralModelFactory_Factory implements Factory<ReferralModelFactory> {
  /**
   * Each field keeps a Provider rather than a value, so no dependency is fetched until get() runs.
   */
  public final Provider<Application> application;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<Preferences> preferences;

  public final Provider<Navigation> navigation;

  public final Provider<PaidFeatureStorage> paidFeatureStorage;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<CacheManager> cacheManager;

  public final Provider<StringProvider> stringProvider;

  public final Provider<GuestLoginService> guestLoginService;

  public final Provider<ConfigRepository> configRepository;

  public final Provider<HttpClientConfigurator> httpClientConfigurator;

  public final Provider<LocalPreferencesRepository> localPreferencesRepository;

  public final Provider<SubscriptionManager> subscriptionManager;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironment;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutines;

  public final Provider<MultiplatformPurchases> multiplatformPurchases;

  public final Provider<MultiplatformLogger> multiplatformLogger;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBook;

  public final Provider<UserRemoteRepository> userRemoteRepository;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  /**
   * Only stores references; no provider is called or checked for null here, so a null provider
   * shows up as a NullPointerException on the first get().
   */
  public ReferralModelFactory_Factory(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<Navigation> navigation, Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<CacheManager> cacheManager,
      Provider<StringProvider> stringProvider, Provider<GuestLoginService> guestLoginService,
      Provider<ConfigRepository> configRepository,
      Provider<HttpClientConfigurator> httpClientConfigurator,
      Provider<LocalPreferencesRepository> localPreferencesRepository,
      Provider<SubscriptionManager> subscriptionManager,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<MultiplatformCoroutines> multiplatformCoroutines,
      Provider<MultiplatformPurchases> multiplatformPurchases,
      Provider<MultiplatformLogger> multiplatformLogger,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBook,
      Provider<UserRemoteRepository> userRemoteRepository,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    // Assigned in parameter order into final fields, so the set of providers cannot change after
    // construction.
    this.application = application;
    this.apiEndPoint = apiEndPoint;
    this.preferences = preferences;
    this.navigation = navigation;
    this.paidFeatureStorage = paidFeatureStorage;
    this.securityKeyProvider = securityKeyProvider;
    this.cacheManager = cacheManager;
    this.stringProvider = stringProvider;
    this.guestLoginService = guestLoginService;
    this.configRepository = configRepository;
    this.httpClientConfigurator = httpClientConfigurator;
    this.localPreferencesRepository = localPreferencesRepository;
    this.subscriptionManager = subscriptionManager;
    this.multiplatformEnvironment = multiplatformEnvironment;
    this.multiplatformCoroutines = multiplatformCoroutines;
    this.multiplatformPurchases = multiplatformPurchases;
    this.multiplatformLogger = multiplatformLogger;
    this.multiplatformGrowthBook = multiplatformGrowthBook;
    this.userRemoteRepository = userRemoteRepository;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Resolves all 20 providers left to right on every call and caches nothing, so two calls yield
   * two separate factories. A provider that throws stops the rest: if multiplatformPurchases.get()
   * throws, the 15 providers before it have already been called and the 4 after it never are. The
   * values are passed on without null checks.
   */
  @Override
  public ReferralModelFactory get() {
    // Going through newInstance keeps provider-based and direct construction on a single path to
    // the constructor.
    return newInstance(application.get(), apiEndPoint.get(), preferences.get(), navigation.get(), paidFeatureStorage.get(), securityKeyProvider.get(), cacheManager.get(), stringProvider.get(), guestLoginService.get(), configRepository.get(), httpClientConfigurator.get(), localPreferencesRepository.get(), subscriptionManager.get(), multiplatformEnvironment.get(), multiplatformCoroutines.get(), multiplatformPurchases.get(), multiplatformLogger.get(), multiplatformGrowthBook.get(), userRemoteRepository.get(), coroutineScopeProvider.get());
  }

  /**
   * Same as calling the constructor; each call returns a new instance over the given providers.
   */
  public static ReferralModelFactory_Factory create(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<Navigation> navigation, Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<CacheManager> cacheManager,
      Provider<StringProvider> stringProvider, Provider<GuestLoginService> guestLoginService,
      Provider<ConfigRepository> configRepository,
      Provider<HttpClientConfigurator> httpClientConfigurator,
      Provider<LocalPreferencesRepository> localPreferencesRepository,
      Provider<SubscriptionManager> subscriptionManager,
      Provider<MultiplatformEnvironment> multiplatformEnvironment,
      Provider<MultiplatformCoroutines> multiplatformCoroutines,
      Provider<MultiplatformPurchases> multiplatformPurchases,
      Provider<MultiplatformLogger> multiplatformLogger,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBook,
      Provider<UserRemoteRepository> userRemoteRepository,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new ReferralModelFactory_Factory(application, apiEndPoint, preferences, navigation, paidFeatureStorage, securityKeyProvider, cacheManager, stringProvider, guestLoginService, configRepository, httpClientConfigurator, localPreferencesRepository, subscriptionManager, multiplatformEnvironment, multiplatformCoroutines, multiplatformPurchases, multiplatformLogger, multiplatformGrowthBook, userRemoteRepository, coroutineScopeProvider);
  }

  /**
   * Static, so it needs no providers. Its argument order must match the ReferralModelFactory
   * constructor, and because all 20 parameter types differ, a wrong order fails to compile instead
   * of wiring a value into the wrong slot.
   */
  public static ReferralModelFactory newInstance(Application application,
      ApiEndPoint apiEndPoint, Preferences preferences, Navigation navigation,
      PaidFeatureStorage paidFeatureStorage, SecurityKeyProvider securityKeyProvider,
      CacheManager cacheManager, StringProvider stringProvider, GuestLoginService guestLoginService,
      ConfigRepository configRepository, HttpClientConfigurator httpClientConfigurator,
      LocalPreferencesRepository localPreferencesRepository,
      SubscriptionManager subscriptionManager, MultiplatformEnvironment multiplatformEnvironment,
      MultiplatformCoroutines multiplatformCoroutines,
      MultiplatformPurchases multiplatformPurchases, MultiplatformLogger multiplatformLogger,
      MultiplatformGrowthBook multiplatformGrowthBook, UserRemoteRepository userRemoteRepository,
      CoroutineScopeProvider coroutineScopeProvider) {
    return new ReferralModelFactory(application, apiEndPoint, preferences, navigation, paidFeatureStorage, securityKeyProvider, cacheManager, stringProvider, guestLoginService, configRepository, httpClientConfigurator, localPreferencesRepository, subscriptionManager, multiplatformEnvironment, multiplatformCoroutines, multiplatformPurchases, multiplatformLogger, multiplatformGrowthBook, userRemoteRepository, coroutineScopeProvider);
  }
}
