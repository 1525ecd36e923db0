/*
 * Fills the injectable fields of an InterestIssuesFragment from eleven Dagger providers. Seven
 * values go to BaseFragment_MembersInjector for inherited fields, in the same order the
 * InterestFragment injector uses. The remaining four are assigned through static setters: a
 * multiplatform environment, a separate Environment, a story properties manager and the view model
 * factory. Unlike the InterestFragment injector, this one supplies no ConfigRepository or paid
 * feature storage. The providers are fixed at construction and are the only state, so one injector
 * can be reused across instances.
 */
package com.rennomex.interest;

import com.rennomex.core.api.Config;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class InterestIssuesFragment_MembersInjector implements MembersInjector<InterestIssuesFragment> {
  /**
   * Each provider is stored once and read only when injectMembers runs. Sharing of instances
   * across calls depends on the binding's scope.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * MultiplatformEnvironment is a different type from the Environment below and goes into its own
   * field, mEnvironment, so both are injected and neither replaces the other.
   */
  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<InterestViewModelFactory> viewModelFactoryProvider;

  /**
   * Takes providers without null checks; a null one throws only when injectMembers calls get() on
   * it. The multiplatform environment parameter precedes the Environment one, and since their
   * types differ, swapping them does not compile.
   */
  public InterestIssuesFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<Environment> environmentProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<InterestViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.environmentProvider = environmentProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards its arguments, in order, to the constructor and returns the
   * MembersInjector interface.
   */
  public static MembersInjector<InterestIssuesFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<Environment> environmentProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<InterestViewModelFactory> viewModelFactoryProvider) {
    return new InterestIssuesFragment_MembersInjector(preferencesProvider, configProvider,
        navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider,
        securityKeyProvider, multiplatformEnvironmentProvider, environmentProvider, storyPropertiesManagerProvider,
        viewModelFactoryProvider);
  }

  /**
   * Base-class fields are filled first, then mEnvironment, environment, the story properties
   * manager and the view model factory. If a get() throws midway, fields set before it remain and
   * the rest are unchanged. Injecting the same fragment twice overwrites every field with newly
   * fetched values.
   */
  @Override
  public void injectMembers(InterestIssuesFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectMEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectStoryPropertiesManager(instance, storyPropertiesManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns mEnvironment directly, so the field must be non-private and visible from this package.
   * The setter can also be called alone to inject just this value.
   */
  public static void injectMEnvironment(InterestIssuesFragment instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectEnvironment(InterestIssuesFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectStoryPropertiesManager(InterestIssuesFragment instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  public static void injectViewModelFactory(InterestIssuesFragment instance,
      InterestViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
