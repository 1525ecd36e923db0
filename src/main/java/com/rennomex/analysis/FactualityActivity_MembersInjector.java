/*
 * Fills the injectable fields of a FactualityActivity from ten Dagger providers. The first seven
 * target base activity fields through BaseActivity_MembersInjector. The last three, an
 * Environment, a MultiplatformEnvironment and the analysis view-model factory, are written by
 * static setters in this class. injectMembers runs them in that order with one provider call per
 * field, and DaggerAnalysisComponent also calls the static setters directly. It matches the
 * AnalysisActivity injector except for the extra MultiplatformEnvironment.
 */
package com.rennomex.analysis;

import com.rennomex.analysis.viewmodel.ViewModelFactory;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class FactualityActivity_MembersInjector implements MembersInjector<FactualityActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Two environment types are injected side by side: this provider supplies the Environment field,
   * while multiplatformEnvironmentProvider supplies the separate MultiplatformEnvironment field.
   */
  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Keeps the ten providers as given; none is invoked or null-checked until injectMembers.
   */
  public FactualityActivity_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor, passing the providers through in the same
   * order.
   */
  public static MembersInjector<FactualityActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FactualityActivity_MembersInjector(
        preferencesProvider,
        configProvider,
        apiEndPointProvider,
        loggerProvider,
        navigationProvider,
        jobLauncherProvider,
        securityKeyProvider,
        environmentProvider,
        multiplatformEnvironmentProvider,
        viewModelFactoryProvider);
  }

  /**
   * Writes the activity field directly, so FactualityActivity.environment must remain accessible
   * from this package.
   */
  public static void injectEnvironment(FactualityActivity instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Sets the MultiplatformEnvironment field, which AnalysisActivity does not have; the component
   * fetches its value from CoreComponent.providesMultiplatformEnvironment.
   */
  public static void injectMultiplatformEnvironment(FactualityActivity instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }

  /**
   * Overwrites any factory already on the activity with the given instance.
   */
  public static void injectViewModelFactory(FactualityActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Base fields go first, then environment, multiplatform environment and view-model factory; a
   * provider that throws stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(FactualityActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    // The factory is requested last, so it is only obtained once every other dependency has been
    // supplied.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
