/*
 * Builds MainViewModelFactory objects for Dagger from thirty-eight providers. The constructor and
 * create store the providers without calling them. get() then resolves every provider in turn and
 * passes the values to newInstance, which calls the MainViewModelFactory constructor. newInstance
 * takes plain values, so a caller that already holds the dependencies can build a factory without
 * any providers. This class keeps no instance between calls: every get() ends in a new
 * MainViewModelFactory.
 */
package vc.ucic.uciccore;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.AlertsRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.RemovalRepository;
import com.rennomex.multiplatform.repository.SourceRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.SurveyRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.AlertsDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository;
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.Platform;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.login.EmailLoginService;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.ui.permissions.PermissionService;
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.multiplatform.ui.theme.ThemeManager;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

/**
 * Implements Dagger's Factory contract, so callers obtain a MainViewModelFactory through get()
 * instead of constructing one with its long argument list.
 */
public final class MainViewModelFactory_Factory implements Factory<MainViewModelFactory> {
  /**
   * The fields are declared in the same order as the MainViewModelFactory constructor's
   * parameters. The constructor, create, get() and newInstance all rely on that order.
   */
  public final Provider<Platform> platformProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Holds the Android Application, passed as the third constructor argument.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Navigation> navigationProvider;

  /**
   * One of two Provider<MultiplatformLogger> fields. This one feeds the sixth argument and
   * secondLoggerProvider feeds the thirty-fourth. Because the types match, the compiler would not
   * catch a swap between them.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<FeedRemoteRepository> feedRemoteRepositoryProvider;

  public final Provider<LocationsSettingsRemoteRepository> locationsSettingsRemoteRepositoryProvider;

  public final Provider<SourceRepository> sourceRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<SurveyRepository> surveyRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<RemovalRepository> removalRepositoryProvider;

  /**
   * This is a Provider wrapping a StringProvider, so get() returns the StringProvider object, not
   * a string.
   */
  public final Provider<StringProvider> stringProvider;

  /**
   * The DAO and the alerts repository come from separate providers and are passed as separate
   * arguments, the twenty-first and twenty-second.
   */
  public final Provider<AlertsDAO> alertsDaoProvider;

  public final Provider<AlertsRepository> alertsRepositoryProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<SubscriptionManager> subscriptionManagerProvider;

  public final Provider<MultiplatformPurchases> multiplatformPurchasesProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Despite the name this is a Provider<SecurityKeyProvider>; get() returns the
   * SecurityKeyProvider that becomes the twenty-seventh argument.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<LogoutService> logoutServiceProvider;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  /**
   * This is a Provider wrapping a CoroutineScopeProvider, so one get() yields the
   * CoroutineScopeProvider for the thirtieth argument.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  public final Provider<ThemeManager> themeManagerProvider;

  /**
   * A separate field from loggerProvider even though the type is the same. Each logger position
   * gets its own provider, and this one is resolved into the thirty-fourth argument.
   */
  public final Provider<MultiplatformLogger> secondLoggerProvider;

  public final Provider<PermissionService> permissionServiceProvider;

  public final Provider<EmailLoginService> emailLoginServiceProvider;

  /**
   * The MultiplatformCoroutines dependency is distinct from the CoroutineScopeProvider above, and
   * each is passed in its own position.
   */
  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<MultiplatformPostHog> multiplatformPostHogProvider;

  /**
   * Stores the thirty-eight providers in parameter order and calls none of them, so no dependency
   * is resolved and none can fail here. Arguments are positional. Most have distinct types, so a
   * misplaced one fails to compile. The two MultiplatformLogger providers, sixth and
   * thirty-fourth, could be swapped without any compile error.
   */
  public MainViewModelFactory_Factory(Provider<Platform> platformProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Navigation> navigationProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Preferences> preferencesProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<FeedRemoteRepository> feedRemoteRepositoryProvider,
      Provider<LocationsSettingsRemoteRepository> locationsSettingsRemoteRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<RemovalRepository> removalRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<AlertsDAO> alertsDaoProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<LogoutService> logoutServiceProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<MultiplatformLogger> secondLoggerProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<EmailLoginService> emailLoginServiceProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<MultiplatformPostHog> multiplatformPostHogProvider) {
    // Each assignment pairs a parameter with the field of the same name; for the two logger
    // providers this pairing is the only thing that keeps them apart.
    this.platformProvider = platformProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.navigationProvider = navigationProvider;
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.analyticsRemoteRepositoryProvider = analyticsRemoteRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.feedRemoteRepositoryProvider = feedRemoteRepositoryProvider;
    this.locationsSettingsRemoteRepositoryProvider = locationsSettingsRemoteRepositoryProvider;
    this.sourceRepositoryProvider = sourceRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.surveyRepositoryProvider = surveyRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.removalRepositoryProvider = removalRepositoryProvider;
    this.stringProvider = stringProvider;
    this.alertsDaoProvider = alertsDaoProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.subscriptionManagerProvider = subscriptionManagerProvider;
    this.multiplatformPurchasesProvider = multiplatformPurchasesProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
    this.themeManagerProvider = themeManagerProvider;
    this.secondLoggerProvider = secondLoggerProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.emailLoginServiceProvider = emailLoginServiceProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.multiplatformPostHogProvider = multiplatformPostHogProvider;
  }

  /**
   * Java evaluates the arguments left to right, so providers are asked in declaration order,
   * platformProvider first and multiplatformPostHogProvider last. If any get() throws, the later
   * providers are never called and no factory is built. A successful call always returns a newly
   * constructed MainViewModelFactory.
   */
  @Override
  public MainViewModelFactory get() {
    // For example, loggerProvider.get() lands in newInstance's logger parameter and
    // secondLoggerProvider.get() in secondLogger, because each sits at the matching position,
    // sixth and thirty-fourth.
    return newInstance(platformProvider.get(), appPreferencesProvider.get(), applicationProvider.get(), apiEndPointProvider.get(), navigationProvider.get(), loggerProvider.get(), preferencesProvider.get(), localPreferencesRepositoryProvider.get(), jobLauncherProvider.get(), analyticsRemoteRepositoryProvider.get(), userRemoteRepositoryProvider.get(), feedRemoteRepositoryProvider.get(), locationsSettingsRemoteRepositoryProvider.get(), sourceRepositoryProvider.get(), storyRepositoryProvider.get(), surveyRepositoryProvider.get(), configRepositoryProvider.get(), followingRepositoryProvider.get(), removalRepositoryProvider.get(), stringProvider.get(), alertsDaoProvider.get(), alertsRepositoryProvider.get(), cacheManagerProvider.get(), subscriptionManagerProvider.get(), multiplatformPurchasesProvider.get(), paidFeatureStorageProvider.get(), securityKeyProvider.get(), logoutServiceProvider.get(), httpClientConfiguratorProvider.get(), coroutineScopeProvider.get(), betaMembershipProvider.get(), multiplatformGrowthBookProvider.get(), themeManagerProvider.get(), secondLoggerProvider.get(), permissionServiceProvider.get(), emailLoginServiceProvider.get(), multiplatformCoroutinesProvider.get(), multiplatformPostHogProvider.get());
  }

  /**
   * Forwards all thirty-eight providers, unchanged and in the same order, to the constructor. It
   * adds no checks of its own.
   */
  public static MainViewModelFactory_Factory create(Provider<Platform> platformProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<Application> applicationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<Navigation> navigationProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<FeedRemoteRepository> feedRemoteRepositoryProvider,
      Provider<LocationsSettingsRemoteRepository> locationsSettingsRemoteRepositoryProvider,
      Provider<SourceRepository> sourceRepositoryProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<SurveyRepository> surveyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<RemovalRepository> removalRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<AlertsDAO> alertsDaoProvider,
      Provider<AlertsRepository> alertsRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SubscriptionManager> subscriptionManagerProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<LogoutService> logoutServiceProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<ThemeManager> themeManagerProvider,
      Provider<MultiplatformLogger> secondLoggerProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<EmailLoginService> emailLoginServiceProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<MultiplatformPostHog> multiplatformPostHogProvider) {
    return new MainViewModelFactory_Factory(platformProvider, appPreferencesProvider, applicationProvider, apiEndPointProvider, navigationProvider, loggerProvider, preferencesProvider, localPreferencesRepositoryProvider, jobLauncherProvider, analyticsRemoteRepositoryProvider, userRemoteRepositoryProvider, feedRemoteRepositoryProvider, locationsSettingsRemoteRepositoryProvider, sourceRepositoryProvider, storyRepositoryProvider, surveyRepositoryProvider, configRepositoryProvider, followingRepositoryProvider, removalRepositoryProvider, stringProvider, alertsDaoProvider, alertsRepositoryProvider, cacheManagerProvider, subscriptionManagerProvider, multiplatformPurchasesProvider, paidFeatureStorageProvider, securityKeyProvider, logoutServiceProvider, httpClientConfiguratorProvider, coroutineScopeProvider, betaMembershipProvider, multiplatformGrowthBookProvider, themeManagerProvider, secondLoggerProvider, permissionServiceProvider, emailLoginServiceProvider, multiplatformCoroutinesProvider, multiplatformPostHogProvider);
  }

  /**
   * Takes values that are already resolved rather than providers and passes them straight to the
   * MainViewModelFactory constructor in the same order. Nothing here checks them for null or
   * supplies defaults. Code that holds the dependencies directly can call this and skip the
   * providers entirely.
   */
  public static MainViewModelFactory newInstance(Platform platform, AppPreferences appPreferences,
      Application application, ApiEndPoint apiEndPoint, Navigation navigation,
      MultiplatformLogger logger, Preferences preferences,
      LocalPreferencesRepository localPreferencesRepository, JobLauncher jobLauncher,
      AnalyticsRemoteRepository analyticsRemoteRepository,
      UserRemoteRepository userRemoteRepository, FeedRemoteRepository feedRemoteRepository,
      LocationsSettingsRemoteRepository locationsSettingsRemoteRepository,
      SourceRepository sourceRepository, StoryRepository storyRepository,
      SurveyRepository surveyRepository, ConfigRepository configRepository,
      FollowingRepository followingRepository, RemovalRepository removalRepository,
      StringProvider stringProvider, AlertsDAO alertsDao, AlertsRepository alertsRepository,
      CacheManager cacheManager, SubscriptionManager subscriptionManager,
      MultiplatformPurchases multiplatformPurchases, PaidFeatureStorage paidFeatureStorage,
      SecurityKeyProvider securityKeyProvider, LogoutService logoutService,
      HttpClientConfigurator httpClientConfigurator,
      CoroutineScopeProvider coroutineScopeProvider, BetaMembership betaMembership,
      MultiplatformGrowthBook multiplatformGrowthBook, ThemeManager themeManager,
      MultiplatformLogger secondLogger, PermissionService permissionService,
      EmailLoginService emailLoginService, MultiplatformCoroutines multiplatformCoroutines,
      MultiplatformPostHog multiplatformPostHog) {
    // This argument list must track the MainViewModelFactory constructor exactly. Adding, removing
    // or reordering a dependency there means changing this call, the fields, the constructor,
    // create and get() together.
    return new MainViewModelFactory(platform, appPreferences, application, apiEndPoint, navigation, logger, preferences, localPreferencesRepository, jobLauncher, analyticsRemoteRepository, userRemoteRepository, feedRemoteRepository, locationsSettingsRemoteRepository, sourceRepository, storyRepository, surveyRepository, configRepository, followingRepository, removalRepository, stringProvider, alertsDao, alertsRepository, cacheManager, subscriptionManager, multiplatformPurchases, paidFeatureStorage, securityKeyProvider, logoutService, httpClientConfigurator, coroutineScopeProvider, betaMembership, multiplatformGrowthBook, themeManager, secondLogger, permissionService, emailLoginService, multiplatformCoroutines, multiplatformPostHog);
  }
}
