/*
 * Fills the injectable fields of an existing ActivityStoryV1 from eight Dagger providers. Callers
 * get the injector through create and later pass an instance to injectMembers. That method asks
 * each provider for one value and assigns it. Seven values go to BaseActivity_MembersInjector's
 * static setters and the eighth to this class's own injectConfigRepository, so every field is
 * written only after the instance already exists.
 */
package com.rennomex.event;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class ActivityStoryV1_MembersInjector implements MembersInjector<ActivityStoryV1> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Only stores the providers and makes no get call, so no dependency is resolved until
   * injectMembers runs.
   */
  public ActivityStoryV1_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  /**
   * Arguments are positional and forwarded in the same order, so callers must pass them in the
   * constructor's parameter order.
   */
  public static MembersInjector<ActivityStoryV1> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new ActivityStoryV1_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, configRepositoryProvider);
  }

  /**
   * Each call makes a new get on every provider, so whether two injected activities share an
   * object depends on how each provider is bound, not on this class.
   */
  @Override
  public void injectMembers(ActivityStoryV1 instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The activity's own field is set last, after all seven shared fields have gone through
    // BaseActivity_MembersInjector.
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so calling it again overwrites the previous
   * repository. Because it is public and static, it can set just this field without touching the
   * other seven.
   */
  public static void injectConfigRepository(ActivityStoryV1 instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
