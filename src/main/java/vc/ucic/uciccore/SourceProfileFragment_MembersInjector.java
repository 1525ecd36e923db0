/*
 * Fills an existing SourceProfileFragment instance from nine providers. The first seven values go
 * to the static methods of BaseFragment_MembersInjector rather than the activity injector. The
 * config repository and environment are then written through this class's static setters. The
 * logger goes through injectMultiplatformLogger, and the navigation provider comes before the API
 * endpoint provider in every signature here.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * The providers are its only state, so one instance can fill any number of fragments, with the
 * providers asked again each time.
 */
public final class SourceProfileFragment_MembersInjector implements MembersInjector<SourceProfileFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<Environment> environmentProvider;

  /**
   * Unlike the activity injectors in this package, navigation comes third and the API endpoint
   * fourth. Callers passing providers by position must follow this order, and create does. No
   * argument is checked here.
   */
  public SourceProfileFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Environment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<SourceProfileFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Environment> environmentProvider) {
    // Forwards all nine providers in the same order the constructor expects and calls none of
    // them.
    return new SourceProfileFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, configRepositoryProvider, environmentProvider);
  }

  @Override
  public void injectMembers(SourceProfileFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    // The base fragment's logger setter is named injectMultiplatformLogger, whereas the activity
    // base uses injectLogger.
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The fragment's own two fields are set only after all seven base values have been handed
    // over.
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Stores the argument directly. Keeping the field visible from this package is required for this
   * assignment to compile.
   */
  public static void injectConfigRepository(SourceProfileFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Overwrites the field without a null check.
   */
  public static void injectEnvironment(SourceProfileFragment instance, Environment environment) {
    instance.environment = environment;
  }
}
