/*
 * Fills an existing SourceProfileActivity instance from nine providers. The first seven values are
 * passed to BaseActivity_MembersInjector's static methods. The config repository and environment
 * are then written through this class's own static setters. A caller creates the injector once and
 * calls injectMembers for each instance. The providers are not used until that call.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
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

/**
 * Stores only providers, so it can be shared across instances. Each injectMembers call draws fresh
 * values from them.
 */
public final class SourceProfileActivity_MembersInjector implements MembersInjector<SourceProfileActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<Environment> environmentProvider;

  /**
   * The order here must match create, with the config repository provider before the environment
   * provider. A null provider is accepted here and only fails with a NullPointerException when
   * injectMembers reaches it.
   */
  public SourceProfileActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Environment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<SourceProfileActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Environment> environmentProvider) {
    // Constructs a new injector each time, with the arguments in the same order.
    return new SourceProfileActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, configRepositoryProvider, environmentProvider);
  }

  @Override
  public void injectMembers(SourceProfileActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The config repository is written before the environment, so a failure while fetching the
    // environment still leaves the repository in place.
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Assigns directly with no check. The field must be visible from this package, or this line
   * stops compiling.
   */
  public static void injectConfigRepository(SourceProfileActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Overwrites the environment field, null included. Other code can call it to replace only this
   * field.
   */
  public static void injectEnvironment(SourceProfileActivity instance, Environment environment) {
    instance.environment = environment;
  }
}
