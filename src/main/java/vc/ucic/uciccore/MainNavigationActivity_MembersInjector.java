/*
 * Fills the dependency fields of an existing MainNavigationActivity from eighteen Dagger
 * providers. The constructor and create only store the providers. Nothing is resolved until
 * injectMembers runs, which calls get() on each provider once and hands the value to a setter. The
 * first seven values go through the static setters of BaseActivity_MembersInjector, and the other
 * eleven go through the static inject methods of this class, each a plain field assignment. Those
 * setters are public, so a single field can be set without running the whole injection.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.core.ui.ItemSelector;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.DeepLinkLauncher;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.helper.NotificationTracker;
import vc.ucic.inapp.GroundInAppMessageClickListener;
import vc.ucic.inapp.GroundInAppMessageDismissListener;
import vc.ucic.inapp.GroundInAppMessageImpressionListener;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.review.ReviewManagerHelper;

/**
 * Implements Dagger's MembersInjector contract, so it fills fields on an activity instance that
 * already exists rather than constructing one.
 */
public final class MainNavigationActivity_MembersInjector implements MembersInjector<MainNavigationActivity> {
  /**
   * This field and the six after it feed the setters in BaseActivity_MembersInjector; the rest
   * feed this class's own inject methods.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Despite the missing suffix this is a Provider wrapping a SecurityKeyProvider, so calling get()
   * on it returns the SecurityKeyProvider itself.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<NotificationTracker> notificationTrackerProvider;

  /**
   * get() yields the MainViewModelFactory object, and that factory, not a view model, is what ends
   * up in the activity's viewModelFactory field.
   */
  public final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public final Provider<ReviewManagerHelper> reviewManagerHelperProvider;

  public final Provider<Environment> environmentProvider;

  /**
   * The click, dismiss and impression listeners are three distinct types held in three providers,
   * and each is set into its own field.
   */
  public final Provider<GroundInAppMessageClickListener> groundInAppMessageClickListenerProvider;

  public final Provider<GroundInAppMessageDismissListener> groundInAppMessageDismissListenerProvider;

  public final Provider<GroundInAppMessageImpressionListener> groundInAppMessageImpressionListenerProvider;

  /**
   * The name speaks of sources but the type is ItemSelector; its value is stored in the activity's
   * sourceSelector field.
   */
  public final Provider<ItemSelector> sourceSelectorProvider;

  public final Provider<DeepLinkLauncher> deepLinkLauncherProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  /**
   * Only stores the eighteen providers and calls none of them, so building the injector cannot
   * fail on a dependency that will not resolve; that surfaces in injectMembers. The parameters are
   * positional, but each has a distinct type, so passing them in the wrong order fails to compile.
   */
  public MainNavigationActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<NotificationTracker> notificationTrackerProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider,
      Provider<ReviewManagerHelper> reviewManagerHelperProvider,
      Provider<Environment> environmentProvider,
      Provider<GroundInAppMessageClickListener> groundInAppMessageClickListenerProvider,
      Provider<GroundInAppMessageDismissListener> groundInAppMessageDismissListenerProvider,
      Provider<GroundInAppMessageImpressionListener> groundInAppMessageImpressionListenerProvider,
      Provider<ItemSelector> sourceSelectorProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.notificationTrackerProvider = notificationTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.reviewManagerHelperProvider = reviewManagerHelperProvider;
    this.environmentProvider = environmentProvider;
    this.groundInAppMessageClickListenerProvider = groundInAppMessageClickListenerProvider;
    this.groundInAppMessageDismissListenerProvider = groundInAppMessageDismissListenerProvider;
    this.groundInAppMessageImpressionListenerProvider = groundInAppMessageImpressionListenerProvider;
    this.sourceSelectorProvider = sourceSelectorProvider;
    this.deepLinkLauncherProvider = deepLinkLauncherProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
  }

  /**
   * Forwards the same eighteen providers, unchanged and in the same order, to the constructor and
   * returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<MainNavigationActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<NotificationTracker> notificationTrackerProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider,
      Provider<ReviewManagerHelper> reviewManagerHelperProvider,
      Provider<Environment> environmentProvider,
      Provider<GroundInAppMessageClickListener> groundInAppMessageClickListenerProvider,
      Provider<GroundInAppMessageDismissListener> groundInAppMessageDismissListenerProvider,
      Provider<GroundInAppMessageImpressionListener> groundInAppMessageImpressionListenerProvider,
      Provider<ItemSelector> sourceSelectorProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    return new MainNavigationActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, notificationTrackerProvider, viewModelFactoryProvider, reviewManagerHelperProvider, environmentProvider, groundInAppMessageClickListenerProvider, groundInAppMessageDismissListenerProvider, groundInAppMessageImpressionListenerProvider, sourceSelectorProvider, deepLinkLauncherProvider, betaMembershipProvider, multiplatformGrowthBookProvider);
  }

  /**
   * get() is called just before each assignment, one field at a time. If a provider throws, the
   * fields set before it stay set and the ones after it keep their previous values. Each call
   * fetches fresh values from every provider; whether these are new objects depends on how each
   * provider is bound.
   */
  @Override
  public void injectMembers(MainNavigationActivity instance) {
    // The shared fields are set first, through BaseActivity_MembersInjector's static setters,
    // which accept this activity as their target.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // From here on, the values go to fields that this class assigns directly on
    // MainNavigationActivity through its own static setters.
    injectNotificationTracker(instance, notificationTrackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectReviewManagerHelper(instance, reviewManagerHelperProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectGroundInAppMessageClickListener(instance, groundInAppMessageClickListenerProvider.get());
    injectGroundInAppMessageDismissListener(instance, groundInAppMessageDismissListenerProvider.get());
    injectGroundInAppMessageImpressionListener(instance, groundInAppMessageImpressionListenerProvider.get());
    injectSourceSelector(instance, sourceSelectorProvider.get());
    injectDeepLinkLauncher(instance, deepLinkLauncherProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
    injectMultiplatformGrowthBook(instance, multiplatformGrowthBookProvider.get());
  }

  /**
   * Each static setter below is a direct assignment with no null check, so passing null leaves the
   * field null. The target fields must be visible from this package, because they are written
   * directly.
   */
  public static void injectNotificationTracker(MainNavigationActivity instance,
      NotificationTracker notificationTracker) {
    instance.notificationTracker = notificationTracker;
  }

  public static void injectViewModelFactory(MainNavigationActivity instance,
      MainViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectReviewManagerHelper(MainNavigationActivity instance,
      ReviewManagerHelper reviewManagerHelper) {
    instance.reviewManagerHelper = reviewManagerHelper;
  }

  public static void injectEnvironment(MainNavigationActivity instance,
      Environment environment) {
    instance.environment = environment;
  }

  public static void injectGroundInAppMessageClickListener(MainNavigationActivity instance,
      GroundInAppMessageClickListener groundInAppMessageClickListener) {
    instance.groundInAppMessageClickListener = groundInAppMessageClickListener;
  }

  public static void injectGroundInAppMessageDismissListener(MainNavigationActivity instance,
      GroundInAppMessageDismissListener groundInAppMessageDismissListener) {
    instance.groundInAppMessageDismissListener = groundInAppMessageDismissListener;
  }

  public static void injectGroundInAppMessageImpressionListener(MainNavigationActivity instance,
      GroundInAppMessageImpressionListener groundInAppMessageImpressionListener) {
    instance.groundInAppMessageImpressionListener = groundInAppMessageImpressionListener;
  }

  /**
   * The ItemSelector parameter is named for sources to match the activity field it fills.
   */
  public static void injectSourceSelector(MainNavigationActivity instance,
      ItemSelector sourceSelector) {
    instance.sourceSelector = sourceSelector;
  }

  public static void injectDeepLinkLauncher(MainNavigationActivity instance,
      DeepLinkLauncher deepLinkLauncher) {
    instance.deepLinkLauncher = deepLinkLauncher;
  }

  public static void injectBetaMembership(MainNavigationActivity instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }

  /**
   * This is the last of the eleven activity-specific setters; injectMembers calls them in the same
   * order they appear in this class.
   */
  public static void injectMultiplatformGrowthBook(MainNavigationActivity instance,
      MultiplatformGrowthBook multiplatformGrowthBook) {
    instance.multiplatformGrowthBook = multiplatformGrowthBook;
  }
}
