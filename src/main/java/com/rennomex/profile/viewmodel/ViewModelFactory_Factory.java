/*
 * Supplies ViewModelFactory objects to a Dagger graph. The constructor only stores one Provider
 * per dependency. Each get() call asks every provider for its value and passes the results to
 * newInstance, which calls the ViewModelFactory constructor. get keeps no reference to what it
 * returns, so every call builds a new ViewModelFactory; whether the dependencies inside it are
 * shared is up to the providers. create mirrors the constructor as a static entry point, and
 * newInstance lets code that already holds instances skip providers entirely.
 */
package com.rennomex.profile.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.DiscoveryRepository;
import com.rennomex.following.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.utils.StringProvider;
import com.rennomex.profile.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

/**
 * Builds a ViewModelFactory from twenty-four providers. The constructor, create and newInstance all
 * take the dependencies in the same order, and newInstance passes them to ViewModelFactory in that
 * order. Adding, removing or reordering one means changing all three signatures together. Several
 * neighbours share a type family, so a swap may still compile.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Each of the twenty-four provider fields is assigned once in the constructor and, being final,
   * is never replaced. Public visibility lets other code read them but not swap them.
   */
  public final Provider<Application> applicationProvider;

  /**
   * Navigation comes from a different package tree than the rest but is handled the same way: it
   * is read once on each get() call.
   */
  public final Provider<Navigation> navigationProvider;

  public final Provider<ProfileRepository> profileRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Preferences and AppPreferences are distinct types from the same ui.core package. They sit at
   * positions eight and fourteen, and each must reach its own parameter in newInstance.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Unlike its neighbours, this field name has no extra Provider suffix, yet it still holds a
   * Provider whose get() yields the SecurityKeyProvider dependency itself.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Same naming pattern as securityKeyProvider: a Provider wrapping a StringProvider, so one get()
   * call is needed to reach the StringProvider.
   */
  public final Provider<StringProvider> stringProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  /**
   * This is a Provider of a CoroutineScopeProvider, so get() returns the CoroutineScopeProvider
   * object that newInstance receives, not a scope.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  /**
   * CoroutineScopeProvider and MultiplatformCoroutines sit side by side at positions eighteen and
   * nineteen and reach ViewModelFactory in that order.
   */
  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<DiscoveryRepository> discoveryRepositoryProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<SubscriptionManager> subscriptionManagerProvider;

  /**
   * Last in every parameter list. A dependency added after it must be appended in the constructor,
   * create, newInstance and the get() argument list alike, which is four places.
   */
  public final Provider<MultiplatformPurchases> multiplatformPurchasesProvider;

  /**
   * Neither checks for null nor calls any provider, so a missing dependency only shows up when
   * get() runs.
   */
  public ViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<Navigation> navigationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider) {
    // These assignments do not depend on each other, so their order does not matter. What matters
    // is that each parameter lands in the field that get() later reads for that slot.
    this.applicationProvider = applicationProvider;
    this.navigationProvider = navigationProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.stringProvider = stringProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.discoveryRepositoryProvider = discoveryRepositoryProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.multiplatformPurchasesProvider = multiplatformPurchasesProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Java evaluates these arguments left to right, so providers are asked in the listed order. If
    // one throws, the providers before it have already run and no ViewModelFactory is built. Each
    // call requests all twenty-four values anew, so two get() calls make forty-eight provider
    // requests.
    return newInstance(applicationProvider.get(), navigationProvider.get(), profileRepositoryProvider.get(), storyRepositoryProvider.get(), interestRepositoryProvider.get(), storyPropertiesManagerProvider.get(), configRepositoryProvider.get(), preferencesProvider.get(), paidFeatureStorageProvider.get(), securityKeyProvider.get(), localPreferencesRepositoryProvider.get(), userRemoteRepositoryProvider.get(), multiplatformLoggerProvider.get(), appPreferencesProvider.get(), stringProvider.get(), betaMembershipProvider.get(), multiplatformGrowthBookProvider.get(), coroutineScopeProvider.get(), multiplatformCoroutinesProvider.get(), discoveryRepositoryProvider.get(), followingRepositoryProvider.get(), cacheManagerProvider.get(), subscriptionManagerProvider.get(), multiplatformPurchasesProvider.get());
  }

  /**
   * Returns a new ViewModelFactory_Factory each time and calls no provider. Two create calls with
   * identical providers give two distinct factories that behave alike.
   */
  public static ViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<Navigation> navigationProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<DiscoveryRepository> discoveryRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider) {
    return new ViewModelFactory_Factory(applicationProvider, navigationProvider, profileRepositoryProvider, storyRepositoryProvider, interestRepositoryProvider, storyPropertiesManagerProvider, configRepositoryProvider, preferencesProvider, paidFeatureStorageProvider, securityKeyProvider, localPreferencesRepositoryProvider, userRemoteRepositoryProvider, multiplatformLoggerProvider, appPreferencesProvider, stringProvider, betaMembershipProvider, multiplatformGrowthBookProvider, coroutineScopeProvider, multiplatformCoroutinesProvider, discoveryRepositoryProvider, followingRepositoryProvider, cacheManagerProvider, subscriptionManagerProvider, multiplatformPurchasesProvider);
  }

  /**
   * Builds a ViewModelFactory straight from ready instances. get funnels through here, so callers
   * with and without providers take the same construction path.
   */
  public static ViewModelFactory newInstance(Application application, Navigation navigation,
      ProfileRepository profileRepository, StoryRepository storyRepository,
      InterestRepository interestRepository, StoryPropertiesManager storyPropertiesManager,
      ConfigRepository configRepository, Preferences preferences,
      PaidFeatureStorage paidFeatureStorage, SecurityKeyProvider securityKeyProvider,
      LocalPreferencesRepository localPreferencesRepository,
      UserRemoteRepository userRemoteRepository, MultiplatformLogger multiplatformLogger,
      AppPreferences appPreferences, StringProvider stringProvider,
      BetaMembership betaMembership, MultiplatformGrowthBook multiplatformGrowthBook,
      CoroutineScopeProvider coroutineScopeProvider,
      MultiplatformCoroutines multiplatformCoroutines, DiscoveryRepository discoveryRepository,
      FollowingRepository followingRepository, CacheManager cacheManager,
      SubscriptionManager subscriptionManager, MultiplatformPurchases multiplatformPurchases) {
    // Arguments pass through unchanged and unchecked, so a null given here reaches the
    // ViewModelFactory constructor as it is.
    return new ViewModelFactory(application, navigation, profileRepository, storyRepository, interestRepository, storyPropertiesManager, configRepository, preferences, paidFeatureStorage, securityKeyProvider, localPreferencesRepository, userRemoteRepository, multiplatformLogger, appPreferences, stringProvider, betaMembership, multiplatformGrowthBook, coroutineScopeProvider, multiplatformCoroutines, discoveryRepository, followingRepository, cacheManager, subscriptionManager, multiplatformPurchases);
  }
}
