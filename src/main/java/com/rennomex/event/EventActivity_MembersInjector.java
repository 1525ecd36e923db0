/*
 * Fills the injectable fields of an existing EventActivity from eighteen Dagger providers. create
 * forwards its arguments unchanged to the constructor, which only stores them. injectMembers then
 * calls get once on each provider and assigns the result. The first seven values go through
 * BaseActivity_MembersInjector's static setters, the same seven calls
 * ActivityStoryV1_MembersInjector makes. The other eleven go through this class's own static
 * inject methods, each a single field assignment.
 */
package com.rennomex.event;

import com.rennomex.core.api.Config;
import com.rennomex.core.ui.ItemSelector;
import com.rennomex.core.ui.graphics.GraphicsContentHelper;
import com.rennomex.core.ui.listener.LifeCycleCleanupManager;
import com.rennomex.event.viewmodel.EventViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class EventActivity_MembersInjector implements MembersInjector<EventActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * Feeds the logger set through BaseActivity_MembersInjector.injectLogger. It is a separate
   * provider from multiplatformLoggerProvider even though both yield a MultiplatformLogger.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * Feeds the activity's own multiplatformLogger field. It is resolved independently of
   * loggerProvider, so the two fields hold the same object only if the bindings behind both
   * providers return it.
   */
  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<EventViewModelFactory> viewModelFactoryProvider;

  public final Provider<LifeCycleCleanupManager> cleanupManagerProvider;

  public final Provider<GraphicsContentHelper> graphicsContentHelperProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  /**
   * Supplies the ItemSelector that ends up in the activity's sourceSelector field.
   */
  public final Provider<ItemSelector> sourceSelectorProvider;

  public final Provider<StringProvider> stringProvider;

  /**
   * Stores all eighteen providers without calling get. Two parameters share the type
   * MultiplatformLogger, so swapping loggerProvider and multiplatformLoggerProvider would still
   * compile but would write each logger into the other's field.
   */
  public EventActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<BetaMembership> betaMembershipProvider, Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<LifeCycleCleanupManager> cleanupManagerProvider,
      Provider<GraphicsContentHelper> graphicsContentHelperProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ItemSelector> sourceSelectorProvider,
      Provider<StringProvider> stringProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.cleanupManagerProvider = cleanupManagerProvider;
    this.graphicsContentHelperProvider = graphicsContentHelperProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.sourceSelectorProvider = sourceSelectorProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Forwards every argument in the same position to the constructor, so callers must keep the same
   * order. This matters most for the two MultiplatformLogger parameters, the fourth and the
   * twelfth, which the compiler cannot tell apart.
   */
  public static MembersInjector<EventActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<BetaMembership> betaMembershipProvider, Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<LifeCycleCleanupManager> cleanupManagerProvider,
      Provider<GraphicsContentHelper> graphicsContentHelperProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ItemSelector> sourceSelectorProvider, Provider<StringProvider> stringProvider) {
    return new EventActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, paidFeatureStorageProvider, betaMembershipProvider, environmentProvider, multiplatformEnvironmentProvider, multiplatformLoggerProvider, viewModelFactoryProvider, cleanupManagerProvider, graphicsContentHelperProvider, storyPropertiesManagerProvider, sourceSelectorProvider, stringProvider);
  }

  /**
   * Resolves each provider exactly once per call and in a fixed order: shared fields first, then
   * the eleven activity fields. If a provider's get throws, the fields after it stay unset while
   * those before it keep their new values.
   */
  @Override
  public void injectMembers(EventActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    // The value from loggerProvider goes to the shared logger, not to the activity's
    // multiplatformLogger field, which is set later from its own provider.
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // From here on, each setter is defined below in this class and writes one EventActivity field.
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    // Uses multiplatformLoggerProvider, not loggerProvider, so this field can hold a different
    // object from the shared logger set above.
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCleanupManager(instance, cleanupManagerProvider.get());
    injectGraphicsContentHelper(instance, graphicsContentHelperProvider.get());
    injectStoryPropertiesManager(instance, storyPropertiesManagerProvider.get());
    injectSourceSelector(instance, sourceSelectorProvider.get());
    // This is the last assignment; once it returns, all eighteen fields have been written. None of
    // the setters checks for null.
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Each static setter below is a plain field assignment with no checks. It overwrites any earlier
   * value and can be called on its own to set one field.
   */
  public static void injectPaidFeatureStorage(EventActivity instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  public static void injectBetaMembership(EventActivity instance, BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }

  public static void injectEnvironment(EventActivity instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectMultiplatformEnvironment(EventActivity instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }

  public static void injectMultiplatformLogger(EventActivity instance,
      MultiplatformLogger multiplatformLogger) {
    // Writes the activity's own logger field, distinct from the shared one set through
    // BaseActivity_MembersInjector.injectLogger.
    instance.multiplatformLogger = multiplatformLogger;
  }

  public static void injectViewModelFactory(EventActivity instance,
      EventViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCleanupManager(EventActivity instance,
      LifeCycleCleanupManager cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  public static void injectGraphicsContentHelper(EventActivity instance,
      GraphicsContentHelper graphicsContentHelper) {
    instance.graphicsContentHelper = graphicsContentHelper;
  }

  public static void injectStoryPropertiesManager(EventActivity instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  /**
   * The ItemSelector is stored under the name sourceSelector on the activity.
   */
  public static void injectSourceSelector(EventActivity instance, ItemSelector sourceSelector) {
    instance.sourceSelector = sourceSelector;
  }

  public static void injectStringProvider(EventActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
