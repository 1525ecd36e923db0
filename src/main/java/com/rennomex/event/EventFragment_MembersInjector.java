/*
 * Fills the injectable fields of an existing EventFragment from fifteen Dagger providers. create
 * passes its arguments straight to the constructor, which only stores them. injectMembers later
 * calls get once on each provider and assigns the result. The first seven values go through
 * BaseFragment_MembersInjector's static setters, then eight fragment-specific values through this
 * class's own static setters, each a single field assignment. The parameter order puts
 * navigationProvider before apiEndPointProvider, unlike EventActivity_MembersInjector, so argument
 * lists cannot be copied between the two.
 */
package com.rennomex.event;

import com.rennomex.core.api.Config;
import com.rennomex.core.ui.ItemSelector;
import com.rennomex.core.ui.listener.LifeCycleCleanupManager;
import com.rennomex.event.viewmodel.EventViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class EventFragment_MembersInjector implements MembersInjector<EventFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * Although named loggerProvider, its value is written through
   * BaseFragment_MembersInjector.injectMultiplatformLogger, and it is the only MultiplatformLogger
   * provider in this injector.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<EventViewModelFactory> viewModelFactoryProvider;

  public final Provider<LifeCycleCleanupManager> cleanupManagerProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<ItemSelector> sourceSelectorProvider;

  public final Provider<StringProvider> stringProvider;

  /**
   * Stores the fifteen providers without resolving any of them; nothing is fetched until
   * injectMembers runs.
   */
  public EventFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<LifeCycleCleanupManager> cleanupManagerProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ItemSelector> sourceSelectorProvider,
      Provider<StringProvider> stringProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.cleanupManagerProvider = cleanupManagerProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.sourceSelectorProvider = sourceSelectorProvider;
    this.stringProvider = stringProvider;
  }

  /**
   * Forwards each argument in its own position. Every parameter here has a distinct type, so a
   * misordered call fails to compile rather than wiring the wrong field.
   */
  public static MembersInjector<EventFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<LifeCycleCleanupManager> cleanupManagerProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ItemSelector> sourceSelectorProvider, Provider<StringProvider> stringProvider) {
    return new EventFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, paidFeatureStorageProvider, environmentProvider, multiplatformEnvironmentProvider, viewModelFactoryProvider, cleanupManagerProvider, storyPropertiesManagerProvider, sourceSelectorProvider, stringProvider);
  }

  /**
   * Calls get once per provider on every invocation and assigns in a fixed order: shared fields
   * through BaseFragment_MembersInjector, then the fragment's own. If a provider throws, later
   * fields stay unset while earlier ones keep their new values.
   */
  @Override
  public void injectMembers(EventFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    // This is the only logger the fragment receives; unlike the activity injector, there is no
    // second logger field to fill.
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // From here on, each setter is defined below and writes one EventFragment field.
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCleanupManager(instance, cleanupManagerProvider.get());
    injectStoryPropertiesManager(instance, storyPropertiesManagerProvider.get());
    injectSourceSelector(instance, sourceSelectorProvider.get());
    // This is the last assignment; once it returns, all fifteen fields are written, and none is
    // checked for null.
    injectStringProvider(instance, stringProvider.get());
  }

  /**
   * Plain assignment with no checks, so a repeated call overwrites the field. Because it is public
   * and static, it can set this one field without the rest.
   */
  public static void injectPaidFeatureStorage(EventFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  /**
   * This field is set by this class rather than through BaseFragment_MembersInjector.
   */
  public static void injectEnvironment(EventFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectMultiplatformEnvironment(EventFragment instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }

  public static void injectViewModelFactory(EventFragment instance,
      EventViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectCleanupManager(EventFragment instance,
      LifeCycleCleanupManager cleanupManager) {
    instance.cleanupManager = cleanupManager;
  }

  public static void injectStoryPropertiesManager(EventFragment instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  /**
   * The ItemSelector lands in the fragment's sourceSelector field.
   */
  public static void injectSourceSelector(EventFragment instance, ItemSelector sourceSelector) {
    instance.sourceSelector = sourceSelector;
  }

  public static void injectStringProvider(EventFragment instance, StringProvider stringProvider) {
    // Stores the StringProvider object itself; no get is called on it here.
    instance.stringProvider = stringProvider;
  }
}
