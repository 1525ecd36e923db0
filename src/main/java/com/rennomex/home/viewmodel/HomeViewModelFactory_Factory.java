/*
 * Builds HomeViewModelFactory objects for a Dagger graph by holding one Provider for each of the
 * 30 constructor dependencies. The static create method wraps a set of providers in this factory.
 * Each later get() pulls one value from every provider and passes them to newInstance, which calls
 * the HomeViewModelFactory constructor directly. The providers are set once in final fields, and
 * the class keeps no other state. The constructor, create and newInstance all take the same 30
 * parameters in the same positional order, so any change to HomeViewModelFactory's constructor has
 * to be made in all three lists at once.
 */
package com.rennomex.home.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.home.api.BlindspotApi;
import com.rennomex.special.repository.SpecialFeedRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.BackgroundManager;
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager;
import com.rennomex.multiplatform.repository.manager.GroundLocationManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.manager.UserReadsManager;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.permissions.PermissionService;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

/**
 * Implements Dagger's Factory contract, so the graph treats an instance as a source of
 * HomeViewModelFactory values. Two dependency types share simple names with other imported types:
 * StoryRepository and ConfigRepository each come from two packages. The second copy of each is
 * written fully qualified everywhere it appears, and positions decide which one goes where,
 * because the compiler cannot tell a swapped pair apart only when the types match.
 */
public final class HomeViewModelFactory_Factory implements Factory<HomeViewModelFactory> {
  /**
   * All provider fields are public and final. Other code holding this factory can read them, but
   * none can be reassigned after the constructor finishes.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<Navigation> navigationProvider;

  /**
   * Holds the StoryRepository imported from the multiplatform repository package. It is separate
   * from eventStoryRepositoryProvider, whose type has the same simple name but comes from the
   * event package.
   */
  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  /**
   * Holds the ConfigRepository from the multiplatform repository package. It is separate from
   * dotsConfigRepositoryProvider, which uses the config package's type of the same simple name.
   */
  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  /**
   * The field name matches the dependency type CoroutineScopeProvider, not the usual name plus
   * Provider suffix. The field is itself a Provider of a CoroutineScopeProvider, and get() unwraps
   * one level by calling get() on it once.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Named like the dependency type, as coroutineScopeProvider is. It holds a Provider whose value
   * is a SecurityKeyProvider, resolved once per get().
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Also named after its dependency type: a Provider yielding a StringProvider, unwrapped once per
   * get().
   */
  public final Provider<StringProvider> stringProvider;

  public final Provider<BlindspotApi> blindspotApiProvider;

  public final Provider<GroundLocationManager> groundLocationManagerProvider;

  public final Provider<FeedSettingsManager> feedSettingsManagerProvider;

  public final Provider<BackgroundManager> backgroundManagerProvider;

  public final Provider<UserReadsManager> userReadsManagerProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<PermissionService> permissionServiceProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Fully qualified because the imported StoryRepository already names the multiplatform type.
   * This field supplies the 28th constructor argument.
   */
  public final Provider<com.rennomex.event.repository.StoryRepository> eventStoryRepositoryProvider;

  /**
   * Fully qualified to tell it apart from the imported multiplatform ConfigRepository. It supplies
   * the 29th constructor argument.
   */
  public final Provider<com.rennomex.config.repository.ConfigRepository> dotsConfigRepositoryProvider;

  /**
   * Last in every parameter list, so its get() runs after all the others when get() builds the
   * argument list.
   */
  public final Provider<SpecialFeedRepository> specialFeedRepositoryProvider;

  /**
   * Only stores its arguments; no provider is resolved here. Building this factory therefore
   * creates none of the repositories or managers, and each one is first created or fetched when
   * get() runs.
   */
  public HomeViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Navigation> navigationProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<StringProvider> stringProvider,
      Provider<BlindspotApi> blindspotApiProvider,
      Provider<GroundLocationManager> groundLocationManagerProvider,
      Provider<FeedSettingsManager> feedSettingsManagerProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<UserReadsManager> userReadsManagerProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<com.rennomex.event.repository.StoryRepository> eventStoryRepositoryProvider,
      Provider<com.rennomex.config.repository.ConfigRepository> dotsConfigRepositoryProvider,
      Provider<SpecialFeedRepository> specialFeedRepositoryProvider) {
    // The assignments do no null checks. A null provider passed in is stored as is and only fails
    // with a NullPointerException when get() calls it.
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.navigationProvider = navigationProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.stringProvider = stringProvider;
    this.blindspotApiProvider = blindspotApiProvider;
    this.groundLocationManagerProvider = groundLocationManagerProvider;
    this.feedSettingsManagerProvider = feedSettingsManagerProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.userReadsManagerProvider = userReadsManagerProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.eventStoryRepositoryProvider = eventStoryRepositoryProvider;
    this.dotsConfigRepositoryProvider = dotsConfigRepositoryProvider;
    this.specialFeedRepositoryProvider = specialFeedRepositoryProvider;
  }

  /**
   * Java evaluates method arguments left to right. The 30 provider calls below therefore run from
   * applicationProvider through specialFeedRepositoryProvider, ending with the event, config and
   * special feed providers. If one provider throws, the ones after it are never called and no
   * HomeViewModelFactory is built.
   */
  @Override
  public HomeViewModelFactory get() {
    // Every call asks each of the 30 providers for a value and builds a new HomeViewModelFactory,
    // so this class caches nothing itself. Whether two calls share a repository or manager depends
    // only on how each provider is scoped. The arguments are read in declaration order, from
    // applicationProvider to multiplatformCoroutinesProvider. A provider that has side effects
    // when resolved will therefore run in that order.
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), preferencesProvider.get(), appPreferencesProvider.get(), navigationProvider.get(), storyRepositoryProvider.get(), interestRepositoryProvider.get(), configRepositoryProvider.get(), followingRepositoryProvider.get(), localPreferencesRepositoryProvider.get(), userRemoteRepositoryProvider.get(), coroutineScopeProvider.get(), paidFeatureStorageProvider.get(), securityKeyProvider.get(), stringProvider.get(), blindspotApiProvider.get(), groundLocationManagerProvider.get(), feedSettingsManagerProvider.get(), backgroundManagerProvider.get(), userReadsManagerProvider.get(), storyPropertiesManagerProvider.get(), permissionServiceProvider.get(), multiplatformEnvironmentProvider.get(), multiplatformLoggerProvider.get(), betaMembershipProvider.get(), multiplatformGrowthBookProvider.get(), multiplatformCoroutinesProvider.get(), eventStoryRepositoryProvider.get(), dotsConfigRepositoryProvider.get(), specialFeedRepositoryProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory each time it is called.
   * Like the constructor it resolves nothing, so all dependency creation waits for get().
   */
  public static HomeViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Navigation> navigationProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<StringProvider> stringProvider,
      Provider<BlindspotApi> blindspotApiProvider,
      Provider<GroundLocationManager> groundLocationManagerProvider,
      Provider<FeedSettingsManager> feedSettingsManagerProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<UserReadsManager> userReadsManagerProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<com.rennomex.event.repository.StoryRepository> eventStoryRepositoryProvider,
      Provider<com.rennomex.config.repository.ConfigRepository> dotsConfigRepositoryProvider,
      Provider<SpecialFeedRepository> specialFeedRepositoryProvider) {
    // Passes the 30 providers straight to the constructor in the same order. A mismatch between
    // two parameters of the same type here would compile and then silently wire the wrong provider
    // to a field.
    return new HomeViewModelFactory_Factory(applicationProvider, apiEndPointProvider, preferencesProvider, appPreferencesProvider, navigationProvider, storyRepositoryProvider, interestRepositoryProvider, configRepositoryProvider, followingRepositoryProvider, localPreferencesRepositoryProvider, userRemoteRepositoryProvider, coroutineScopeProvider, paidFeatureStorageProvider, securityKeyProvider, stringProvider, blindspotApiProvider, groundLocationManagerProvider, feedSettingsManagerProvider, backgroundManagerProvider, userReadsManagerProvider, storyPropertiesManagerProvider, permissionServiceProvider, multiplatformEnvironmentProvider, multiplatformLoggerProvider, betaMembershipProvider, multiplatformGrowthBookProvider, multiplatformCoroutinesProvider, eventStoryRepositoryProvider, dotsConfigRepositoryProvider, specialFeedRepositoryProvider);
  }

  /**
   * Takes already resolved values instead of providers. A caller can build a HomeViewModelFactory
   * from objects it already has without going through any Provider. Calling it twice with the same
   * arguments gives two distinct factories that share those argument objects.
   */
  public static HomeViewModelFactory newInstance(Application application, ApiEndPoint apiEndPoint,
      Preferences preferences, AppPreferences appPreferences, Navigation navigation,
      StoryRepository storyRepository, InterestRepository interestRepository,
      ConfigRepository configRepository, FollowingRepository followingRepository,
      LocalPreferencesRepository localPreferencesRepository,
      UserRemoteRepository userRemoteRepository, CoroutineScopeProvider coroutineScopeProvider,
      PaidFeatureStorage paidFeatureStorage, SecurityKeyProvider securityKeyProvider,
      StringProvider stringProvider, BlindspotApi blindspotApi,
      GroundLocationManager groundLocationManager, FeedSettingsManager feedSettingsManager,
      BackgroundManager backgroundManager, UserReadsManager userReadsManager,
      StoryPropertiesManager storyPropertiesManager, PermissionService permissionService,
      MultiplatformEnvironment multiplatformEnvironment, MultiplatformLogger multiplatformLogger,
      BetaMembership betaMembership, MultiplatformGrowthBook multiplatformGrowthBook,
      MultiplatformCoroutines multiplatformCoroutines,
      com.rennomex.event.repository.StoryRepository eventStoryRepository,
      com.rennomex.config.repository.ConfigRepository dotsConfigRepository,
      SpecialFeedRepository specialFeedRepository) {
    // Hands the values to the HomeViewModelFactory constructor unchanged and in the same order.
    // That constructor's signature sets the order for every parameter list in this class, so if it
    // is reordered or extended, this call, newInstance, create, the constructor and get() must all
    // be updated together.
    return new HomeViewModelFactory(application, apiEndPoint, preferences, appPreferences, navigation, storyRepository, interestRepository, configRepository, followingRepository, localPreferencesRepository, userRemoteRepository, coroutineScopeProvider, paidFeatureStorage, securityKeyProvider, stringProvider, blindspotApi, groundLocationManager, feedSettingsManager, backgroundManager, userReadsManager, storyPropertiesManager, permissionService, multiplatformEnvironment, multiplatformLogger, betaMembership, multiplatformGrowthBook, multiplatformCoroutines, eventStoryRepository, dotsConfigRepository, specialFeedRepository);
  }
}
