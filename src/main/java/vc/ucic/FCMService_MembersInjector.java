/*
 * Sets twelve dependency fields on an FCMService from twelve providers. Construction only records
 * the providers. injectMembers later calls get() on each one in declaration order and passes the
 * value to a static setter that makes one field assignment. Two names do not match:
 * updateApiProvider fills the field api through injectApi, and coroutineScopeProviderSource fills
 * the field coroutineScopeProvider. Unlike the SplashActivity injector, this class reuses no other
 * injector's setters, so every field is written by a method of this class.
 */
package vc.ucic;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.UpdateApi;
import vc.ucic.helper.NotificationTracker;
import vc.ucic.jobs.PushTokenSync;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.widget.GroundWidgetRepository;

public final class FCMService_MembersInjector implements MembersInjector<FCMService> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<UpdateApi> updateApiProvider;

  public final Provider<PushTokenSync> pushTokenSyncProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Holds the Provider whose value ends up in the service's coroutineScopeProvider field, through
   * injectCoroutineScopeProvider.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProviderSource;

  public final Provider<LogoutService> logoutServiceProvider;

  public final Provider<NotificationTracker> notificationTrackerProvider;

  public final Provider<GroundWidgetRepository> widgetRepositoryProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Every parameter has a different Provider type argument, so passing two of them in the wrong
   * order fails to compile instead of assigning the wrong values.
   */
  public FCMService_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<UpdateApi> updateApiProvider, Provider<PushTokenSync> pushTokenSyncProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderSource,
      Provider<LogoutService> logoutServiceProvider,
      Provider<NotificationTracker> notificationTrackerProvider,
      Provider<GroundWidgetRepository> widgetRepositoryProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.updateApiProvider = updateApiProvider;
    this.pushTokenSyncProvider = pushTokenSyncProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.coroutineScopeProviderSource = coroutineScopeProviderSource;
    this.logoutServiceProvider = logoutServiceProvider;
    this.notificationTrackerProvider = notificationTrackerProvider;
    this.widgetRepositoryProvider = widgetRepositoryProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached.
   */
  public static MembersInjector<FCMService> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<UpdateApi> updateApiProvider, Provider<PushTokenSync> pushTokenSyncProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderSource,
      Provider<LogoutService> logoutServiceProvider,
      Provider<NotificationTracker> notificationTrackerProvider,
      Provider<GroundWidgetRepository> widgetRepositoryProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new FCMService_MembersInjector(preferencesProvider, configProvider, navigationProvider, updateApiProvider, pushTokenSyncProvider, loggerProvider, jobLauncherProvider, coroutineScopeProviderSource, logoutServiceProvider, notificationTrackerProvider, widgetRepositoryProvider, multiplatformCoroutinesProvider);
  }

  /**
   * Makes all twelve get() calls at injection time, so repeated calls reassign every field. For
   * example, if the eighth provider throws, the first seven fields are already set and the rest
   * are left as they were.
   */
  @Override
  public void injectMembers(FCMService instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectNavigation(instance, navigationProvider.get());
    // The UpdateApi value goes to the field named api; the setter's name follows the field, not
    // the provider.
    injectApi(instance, updateApiProvider.get());
    injectPushTokenSync(instance, pushTokenSyncProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectJobLauncher(instance, jobLauncherProvider.get());
    injectCoroutineScopeProvider(instance, coroutineScopeProviderSource.get());
    injectLogoutService(instance, logoutServiceProvider.get());
    injectNotificationTracker(instance, notificationTrackerProvider.get());
    injectWidgetRepository(instance, widgetRepositoryProvider.get());
    injectMultiplatformCoroutines(instance, multiplatformCoroutinesProvider.get());
  }

  public static void injectPreferences(FCMService instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(FCMService instance, Config config) {
    instance.config = config;
  }

  public static void injectNavigation(FCMService instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  /**
   * Here api has type UpdateApi, while the BaseActivity and BaseDragActivity injectors set an api
   * of type ApiEndPoint.
   */
  public static void injectApi(FCMService instance, UpdateApi api) {
    instance.api = api;
  }

  public static void injectPushTokenSync(FCMService instance, PushTokenSync pushTokenSync) {
    instance.pushTokenSync = pushTokenSync;
  }

  public static void injectLogger(FCMService instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectJobLauncher(FCMService instance, JobLauncher jobLauncher) {
    instance.jobLauncher = jobLauncher;
  }

  /**
   * injectMembers passes it the value from coroutineScopeProviderSource.
   */
  public static void injectCoroutineScopeProvider(FCMService instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static void injectLogoutService(FCMService instance, LogoutService logoutService) {
    instance.logoutService = logoutService;
  }

  /**
   * A single field write with no check on the value, the same as every setter in this class.
   */
  public static void injectNotificationTracker(FCMService instance,
      NotificationTracker notificationTracker) {
    instance.notificationTracker = notificationTracker;
  }

  public static void injectWidgetRepository(FCMService instance,
      GroundWidgetRepository widgetRepository) {
    instance.widgetRepository = widgetRepository;
  }

  /**
   * Last in the injection order, so it is the first field left unset if any earlier get() fails.
   */
  public static void injectMultiplatformCoroutines(FCMService instance,
      MultiplatformCoroutines multiplatformCoroutines) {
    instance.multiplatformCoroutines = multiplatformCoroutines;
  }
}
