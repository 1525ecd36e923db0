/*
 * Fills the injectable fields of an AnalysisActivity from nine Dagger providers. Seven of them
 * target fields shared with the base activity and are set through BaseActivity_MembersInjector's
 * static setters. The environment and view-model factory fields belong to AnalysisActivity and are
 * set by the two static setters here. injectMembers calls each provider once per activity, base
 * fields first. The static setters also let DaggerAnalysisComponent set the same fields directly
 * without creating this injector.
 */
package com.rennomex.analysis;

import com.rennomex.analysis.viewmodel.ViewModelFactory;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class AnalysisActivity_MembersInjector implements MembersInjector<AnalysisActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<Environment> environmentProvider;
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers; none is called until injectMembers runs, and none is checked for
   * null here.
   */
  public AnalysisActivity_MembersInjector(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that returns the same injector the constructor would build, with the
   * providers in identical order.
   */
  public static MembersInjector<AnalysisActivity> create(
      Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environmentProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AnalysisActivity_MembersInjector(
        preferencesProvider,
        configProvider,
        apiEndPointProvider,
        loggerProvider,
        navigationProvider,
        jobLauncherProvider,
        securityKeyProvider,
        environmentProvider,
        viewModelFactoryProvider);
  }

  /**
   * Assigns the field directly, so AnalysisActivity.environment must stay visible to this package;
   * making it private would break this setter and the component that calls it.
   */
  public static void injectEnvironment(AnalysisActivity instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Each call stores whatever instance it is given, replacing any factory set earlier on that
   * activity.
   */
  public static void injectViewModelFactory(AnalysisActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Base-class fields are set before the activity's own fields; if a provider throws partway, the
   * fields already assigned keep their values and the remaining ones stay unset.
   */
  @Override
  public void injectMembers(AnalysisActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // These last two values come from this injector's own setters rather than the base-class ones,
    // because the fields they write are declared on AnalysisActivity.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
