/*
 * Supplies SubscriptionViewModelFactory instances through Dagger's Factory interface by holding
 * one Provider for each of its 31 constructor dependencies. Callers obtain the factory through
 * create or the constructor, which only store the providers. Each later call to get() resolves
 * every provider and hands the resulting values to newInstance, which calls the
 * SubscriptionViewModelFactory constructor. The four parameter lists (constructor, create,
 * newInstance and the target constructor) are positional and must stay in the same order. No state
 * is shared between get() calls beyond the providers themselves.
 */
package com.rennomex.subscription.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.Platform;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.login.EmailLoginService;
import com.rennomex.multiplatform.ui.login.GuestLoginService;
import com.rennomex.multiplatform.ui.login.SocialLoginService;
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

/**
 * Implements Dagger's Factory so the object graph can ask for a SubscriptionViewModelFactory
 * through get(). The class keeps no cache of its own. Whether two get() calls share any dependency
 * instances depends only on how each provider is scoped.
 */
public final class SubscriptionViewModelFactory_Factory implements Factory<SubscriptionViewModelFactory> {
  /**
   * The 31 provider fields are public and final and are assigned once in the constructor. They are
   * not checked for null there. A null provider is only noticed when get() calls it and throws a
   * NullPointerException.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<Platform> platformProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<SubscriptionManager> subscriptionManagerProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * This field breaks the naming pattern of its neighbours and lacks the Provider suffix. It still
   * holds a Provider<StringProvider>, not a StringProvider. Inside newInstance the same name
   * refers to the resolved StringProvider value instead.
   */
  public final Provider<StringProvider> stringProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<GuestLoginService> guestLoginServiceProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  public final Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider;

  public final Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepositoryProvider;

  public final Provider<OnboardingRemoteRepository> onboardingRemoteRepositoryProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<MultiplatformPurchases> multiplatformPurchasesProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  public final Provider<EmailLoginService> emailLoginServiceProvider;

  public final Provider<SocialLoginService> socialLoginServiceProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  public final Provider<LandingScreenContentProvider> landingScreenContentProviderProvider;

  public final Provider<PaywallInitializer> paywallInitializerProvider;

  /**
   * Only stores the providers and resolves none of them. Building this factory therefore never
   * builds any dependency. Each parameter maps one-to-one to the field of the same name, so a new
   * dependency needs a parameter, a field and an assignment added together.
   */
  public SubscriptionViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<Platform> platformProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<Preferences> preferencesProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<Navigation> navigationProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<StringProvider> stringProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<GuestLoginService> guestLoginServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider,
      Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepositoryProvider,
      Provider<OnboardingRemoteRepository> onboardingRemoteRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<EmailLoginService> emailLoginServiceProvider,
      Provider<SocialLoginService> socialLoginServiceProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<LandingScreenContentProvider> landingScreenContentProviderProvider,
      Provider<PaywallInitializer> paywallInitializerProvider) {
    // The assignments run in parameter order and have no dependencies on each other. Their order
    // only matters for readability against the parameter list.
    this.applicationProvider = applicationProvider;
    this.platformProvider = platformProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationProvider = navigationProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.stringProvider = stringProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.guestLoginServiceProvider = guestLoginServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.analyticsRemoteRepositoryProvider = analyticsRemoteRepositoryProvider;
    this.editionFeedsRemoteRepositoryProvider = editionFeedsRemoteRepositoryProvider;
    this.onboardingRemoteRepositoryProvider = onboardingRemoteRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.multiplatformPurchasesProvider = multiplatformPurchasesProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
    this.emailLoginServiceProvider = emailLoginServiceProvider;
    this.socialLoginServiceProvider = socialLoginServiceProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
    this.landingScreenContentProviderProvider = landingScreenContentProviderProvider;
    this.paywallInitializerProvider = paywallInitializerProvider;
  }

  /**
   * Builds a new SubscriptionViewModelFactory on every call, because newInstance always uses new.
   * Only the dependencies may be reused, depending on each provider's scoping.
   */
  @Override
  public SubscriptionViewModelFactory get() {
    // Calls get() on each provider left to right in parameter order, so dependencies are resolved
    // in that order. Position is the only link between a value and its constructor slot. For
    // example, stringProvider.get() is the ninth argument and lands in the ninth parameter,
    // stringProvider, of newInstance. If any provider throws, the remaining providers are not
    // called and no factory is built.
    return newInstance(applicationProvider.get(), platformProvider.get(), apiEndPointProvider.get(), preferencesProvider.get(), appPreferencesProvider.get(), navigationProvider.get(), subscriptionManagerProvider.get(), paidFeatureStorageProvider.get(), stringProvider.get(), securityKeyProviderProvider.get(), guestLoginServiceProvider.get(), configRepositoryProvider.get(), cacheManagerProvider.get(), followingRepositoryProvider.get(), interestRepositoryProvider.get(), analyticsRemoteRepositoryProvider.get(), editionFeedsRemoteRepositoryProvider.get(), onboardingRemoteRepositoryProvider.get(), userRemoteRepositoryProvider.get(), localPreferencesRepositoryProvider.get(), httpClientConfiguratorProvider.get(), multiplatformEnvironmentProvider.get(), multiplatformCoroutinesProvider.get(), multiplatformPurchasesProvider.get(), multiplatformLoggerProvider.get(), multiplatformGrowthBookProvider.get(), emailLoginServiceProvider.get(), socialLoginServiceProvider.get(), coroutineScopeProviderProvider.get(), landingScreenContentProviderProvider.get(), paywallInitializerProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same 31 providers
   * in the same order. Either path yields an equivalent object.
   */
  public static SubscriptionViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<Platform> platformProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Navigation> navigationProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<StringProvider> stringProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<GuestLoginService> guestLoginServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider,
      Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepositoryProvider,
      Provider<OnboardingRemoteRepository> onboardingRemoteRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<EmailLoginService> emailLoginServiceProvider,
      Provider<SocialLoginService> socialLoginServiceProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<LandingScreenContentProvider> landingScreenContentProviderProvider,
      Provider<PaywallInitializer> paywallInitializerProvider) {
    // Passes the arguments straight through without checks or wrapping. A null provider here is
    // stored as null and fails only later, in get().
    return new SubscriptionViewModelFactory_Factory(applicationProvider, platformProvider, apiEndPointProvider, preferencesProvider, appPreferencesProvider, navigationProvider, subscriptionManagerProvider, paidFeatureStorageProvider, stringProvider, securityKeyProviderProvider, guestLoginServiceProvider, configRepositoryProvider, cacheManagerProvider, followingRepositoryProvider, interestRepositoryProvider, analyticsRemoteRepositoryProvider, editionFeedsRemoteRepositoryProvider, onboardingRemoteRepositoryProvider, userRemoteRepositoryProvider, localPreferencesRepositoryProvider, httpClientConfiguratorProvider, multiplatformEnvironmentProvider, multiplatformCoroutinesProvider, multiplatformPurchasesProvider, multiplatformLoggerProvider, multiplatformGrowthBookProvider, emailLoginServiceProvider, socialLoginServiceProvider, coroutineScopeProviderProvider, landingScreenContentProviderProvider, paywallInitializerProvider);
  }

  /**
   * Builds a SubscriptionViewModelFactory from already resolved values without going through any
   * Provider. This lets code that holds plain instances construct one directly. Its parameter
   * order mirrors the provider fields. get() relies on that order matching when it forwards
   * resolved values.
   */
  public static SubscriptionViewModelFactory newInstance(Application application,
      Platform platform, ApiEndPoint apiEndPoint, Preferences preferences,
      AppPreferences appPreferences, Navigation navigation, SubscriptionManager subscriptionManager,
      PaidFeatureStorage paidFeatureStorage, StringProvider stringProvider,
      SecurityKeyProvider securityKeyProvider, GuestLoginService guestLoginService,
      ConfigRepository configRepository, CacheManager cacheManager,
      FollowingRepository followingRepository, InterestRepository interestRepository,
      AnalyticsRemoteRepository analyticsRemoteRepository,
      EditionFeedsRemoteRepository editionFeedsRemoteRepository,
      OnboardingRemoteRepository onboardingRemoteRepository,
      UserRemoteRepository userRemoteRepository,
      LocalPreferencesRepository localPreferencesRepository,
      HttpClientConfigurator httpClientConfigurator,
      MultiplatformEnvironment multiplatformEnvironment,
      MultiplatformCoroutines multiplatformCoroutines,
      MultiplatformPurchases multiplatformPurchases, MultiplatformLogger multiplatformLogger,
      MultiplatformGrowthBook multiplatformGrowthBook, EmailLoginService emailLoginService,
      SocialLoginService socialLoginService, CoroutineScopeProvider coroutineScopeProvider,
      LandingScreenContentProvider landingScreenContentProvider,
      PaywallInitializer paywallInitializer) {
    // Forwards all 31 values unchanged and in declaration order to the
    // SubscriptionViewModelFactory constructor. What that constructor does with them is decided
    // there. Adding or reordering a dependency must be repeated here, in get(), in create and in
    // the constructor of this class, or the values will reach the wrong slots.
    return new SubscriptionViewModelFactory(application, platform, apiEndPoint, preferences, appPreferences, navigation, subscriptionManager, paidFeatureStorage, stringProvider, securityKeyProvider, guestLoginService, configRepository, cacheManager, followingRepository, interestRepository, analyticsRemoteRepository, editionFeedsRemoteRepository, onboardingRemoteRepository, userRemoteRepository, localPreferencesRepository, httpClientConfigurator, multiplatformEnvironment, multiplatformCoroutines, multiplatformPurchases, multiplatformLogger, multiplatformGrowthBook, emailLoginService, socialLoginService, coroutineScopeProvider, landingScreenContentProvider, paywallInitializer);
  }
}
