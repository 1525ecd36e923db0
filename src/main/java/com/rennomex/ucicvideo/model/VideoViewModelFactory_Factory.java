/*
 * Builds a VideoViewModelFactory from eighteen injected dependencies. The providers come in once,
 * through the constructor or the static create(), and are kept unchanged. Each get() asks every
 * provider for a value and passes the results to newInstance(), which calls the
 * VideoViewModelFactory constructor. newInstance() can also be called directly with values already
 * in hand, which skips the providers. Between calls the class keeps nothing but the stored
 * providers.
 */
package com.rennomex.ucicvideo.model;

import android.app.Application;
import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.event.repository.StoryRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import vc.ucic.exo.ExoPlayerNewWrapper;
import vc.ucic.navigation.Navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a VideoViewModelFactory from its providers; every get() makes a new factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoViewModelFactory_Factory implements Factory<VideoViewModelFactory> {
  /**
   * Providers are stored instead of values, so get() asks for each dependency at call time.
   * Whether a provider hands back the same object on each call is up to that provider; this class
   * does not decide it.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<Config> configProvider;

  /**
   * This Preferences is the com.rennomex.multiplatform.ui.core type. The module factories below
   * use the com.rennomex.core.preferences type of the same simple name.
   */
  private final Provider<Preferences> preferencesProvider;

  /**
   * Although the name says event, this holds a StoryRepository provider. Its value goes to the
   * eventRepository parameter of newInstance().
   */
  private final Provider<StoryRepository> eventRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * The doubled name holds a Provider of SecurityKeyProvider. get() unwraps it once, so
   * VideoViewModelFactory receives the SecurityKeyProvider itself.
   */
  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  /**
   * Holds a CoroutineScopeProvider. It is separate from coroutinesProvider, which supplies
   * MultiplatformCoroutines, and both values are passed on.
   */
  private final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  private final Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider;

  private final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  private final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  /**
   * This CacheManager is the multiplatform.repository.manager type. It is not the
   * com.rennomex.repository.cache CacheManager built by ApiModule_ProvidesCacheManagerFactory.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<SubscriptionManager> subscriptionManagerProvider;

  private final Provider<MultiplatformGrowthBook> growthBookProvider;

  private final Provider<MultiplatformPurchases> purchasesProvider;

  private final Provider<MultiplatformCoroutines> coroutinesProvider;

  /**
   * Stores the providers without calling any of them, so no dependency is created before the first
   * get(). A null provider is kept as given and only fails, with a NullPointerException, when
   * get() calls it.
   */
  public VideoViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider,
      Provider<StoryRepository> eventRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider,
      Provider<MultiplatformPurchases> purchasesProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider) {
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
    this.exoPlayerNewWrapperProvider = exoPlayerNewWrapperProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.growthBookProvider = growthBookProvider;
    this.purchasesProvider = purchasesProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  @Override
  public VideoViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are asked in declared order,
    // applicationProvider first and coroutinesProvider last. If the tenth one,
    // coroutineScopeProviderProvider, throws, the first nine have already been called and no
    // VideoViewModelFactory is built. Two calls to get() call each of the eighteen providers twice
    // and give two separate factories.
    return newInstance(applicationProvider.get(), loggerProvider.get(), navigationProvider.get(), configProvider.get(), preferencesProvider.get(), eventRepositoryProvider.get(), configRepositoryProvider.get(), paidFeatureStorageProvider.get(), securityKeyProviderProvider.get(), coroutineScopeProviderProvider.get(), exoPlayerNewWrapperProvider.get(), localPreferencesRepositoryProvider.get(), userRemoteRepositoryProvider.get(), cacheManagerProvider.get(), subscriptionManagerProvider.get(), growthBookProvider.get(), purchasesProvider.get(), coroutinesProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It adds no checks and no
   * caching, so two calls give two independent instances wrapping the same providers.
   */
  public static VideoViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<Config> configProvider,
      Provider<Preferences> preferencesProvider,
      Provider<StoryRepository> eventRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider,
      Provider<MultiplatformPurchases> purchasesProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider) {
    return new VideoViewModelFactory_Factory(applicationProvider, loggerProvider, navigationProvider, configProvider, preferencesProvider, eventRepositoryProvider, configRepositoryProvider, paidFeatureStorageProvider, securityKeyProviderProvider, coroutineScopeProviderProvider, exoPlayerNewWrapperProvider, localPreferencesRepositoryProvider, userRemoteRepositoryProvider, cacheManagerProvider, subscriptionManagerProvider, growthBookProvider, purchasesProvider, coroutinesProvider);
  }

  /**
   * Arguments are positional and must follow the VideoViewModelFactory constructor's order.
   */
  public static VideoViewModelFactory newInstance(Application application,
      MultiplatformLogger logger,
      Navigation navigation,
      Config config,
      Preferences preferences,
      StoryRepository eventRepository,
      ConfigRepository configRepository,
      PaidFeatureStorage paidFeatureStorage,
      SecurityKeyProvider securityKeyProvider,
      CoroutineScopeProvider coroutineScopeProvider,
      ExoPlayerNewWrapper exoPlayerNewWrapper,
      LocalPreferencesRepository localPreferencesRepository,
      UserRemoteRepository userRemoteRepository,
      CacheManager cacheManager,
      SubscriptionManager subscriptionManager,
      MultiplatformGrowthBook growthBook,
      MultiplatformPurchases purchases,
      MultiplatformCoroutines coroutines) {
    // Arguments go straight to the constructor, and nothing here checks for null. The
    // module-backed factories are different: they reject a null result from their module method.
    return new VideoViewModelFactory(application, logger, navigation, config, preferences, eventRepository, configRepository, paidFeatureStorage, securityKeyProvider, coroutineScopeProvider, exoPlayerNewWrapper, localPreferencesRepository, userRemoteRepository, cacheManager, subscriptionManager, growthBook, purchases, coroutines);
  }
}
