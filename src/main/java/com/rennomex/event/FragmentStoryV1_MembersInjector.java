/*
 * Fills the injectable fields of an existing FragmentStoryV1 from nine Dagger providers. create
 * forwards to the constructor, which only stores the providers. injectMembers then calls get once
 * on each provider and assigns the result. Seven values pass through
 * BaseFragment_MembersInjector's static setters, the same ones EventFragment_MembersInjector uses.
 * The last two go through this class's own setters for configRepository and environment.
 */
package com.rennomex.event;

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

public final class FragmentStoryV1_MembersInjector implements MembersInjector<FragmentStoryV1> {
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
   * Keeps the providers without resolving them. All nine types differ, so a misordered argument is
   * a compile error rather than a miswired field.
   */
  public FragmentStoryV1_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider, Provider<Environment> environmentProvider) {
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

  /**
   * Returns a new injector on each call and holds no cache, so two created injectors share only
   * the providers passed in.
   */
  public static MembersInjector<FragmentStoryV1> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Environment> environmentProvider) {
    return new FragmentStoryV1_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, configRepositoryProvider, environmentProvider);
  }

  /**
   * Fetches one value per provider per call, in field declaration order. If a get throws, fields
   * assigned earlier in the method keep their new values and the rest stay untouched.
   */
  @Override
  public void injectMembers(FragmentStoryV1 instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The two fields specific to FragmentStoryV1 are set only after every shared field.
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Plain assignment with no null check, so calling it again replaces the repository.
   */
  public static void injectConfigRepository(FragmentStoryV1 instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Follows the same pattern as injectConfigRepository, writing the environment field directly.
   */
  public static void injectEnvironment(FragmentStoryV1 instance, Environment environment) {
    instance.environment = environment;
  }
}
