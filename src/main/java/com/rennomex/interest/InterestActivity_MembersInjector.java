/*
 * Fills the injectable fields of an InterestActivity from ten Dagger providers. The constructor,
 * or create, stores one provider per dependency. Each injectMembers call then takes one value from
 * every provider in a fixed order. It hands the first seven to BaseActivity_MembersInjector's
 * static helpers for fields inherited from the base activity, and assigns the last three through
 * this class's own static setters. The providers are the only state kept, so one injector can fill
 * any number of activities.
 */
package com.rennomex.interest;

import com.rennomex.core.api.Config;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;
import com.rennomex.multiplatform.repository.ConfigRepository;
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

public final class InterestActivity_MembersInjector implements MembersInjector<InterestActivity> {
  /**
   * Each provider is set once in the constructor and read only in injectMembers. The scope of the
   * binding behind it, not this class, decides whether repeated get() calls return one shared
   * instance.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<InterestViewModelFactory> viewModelFactoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Stores the providers as given, with no null checks. A null provider fails only later, as a
   * NullPointerException when injectMembers calls get() on it. Every parameter has a distinct
   * generic type, so passing arguments in the wrong order fails to compile rather than miswiring.
   */
  public InterestActivity_MembersInjector(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<InterestViewModelFactory> viewModelFactoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Static factory with the constructor's parameter order. It returns the MembersInjector
   * interface, so callers need not refer to this class directly.
   */
  public static MembersInjector<InterestActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<InterestViewModelFactory> viewModelFactoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new InterestActivity_MembersInjector(preferencesProvider, configProvider,
        apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider,
        securityKeyProvider, environmentProvider, viewModelFactoryProvider, configRepositoryProvider);
  }

  /**
   * Base-class fields are filled before the activity's own, each from a get() call made at
   * injection time. If a get() throws, fields already assigned stay set and the rest keep their
   * previous values. Calling this again on the same activity overwrites every field.
   */
  @Override
  public void injectMembers(InterestActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so InterestActivity.environment must be non-private and visible
   * from this package. Callers can also use these static setters to fill one field without running
   * the whole injector.
   */
  public static void injectEnvironment(InterestActivity instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(InterestActivity instance,
      InterestViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigRepository(InterestActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
