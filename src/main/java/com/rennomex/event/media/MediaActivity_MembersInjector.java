/*
 * Fills a MediaActivity with seven dependencies taken from seven providers. injectMembers first
 * sets the six fields declared for the base drag activity through the static helpers of
 * BaseDragActivity_MembersInjector. It then sets the activity's own environment field through
 * injectEnvironment. DaggerEventMediaComponent.injectMediaActivity performs the same sequence with
 * values from CoreComponent, calling injectEnvironment from here.
 */
package com.rennomex.event.media;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<MultiplatformEnvironment> environmentProvider;

  /**
   * The providers are stored as given and are not read until injectMembers runs. The order of
   * parameters matches create and must stay aligned with it.
   */
  public MediaActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<MultiplatformEnvironment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<MediaActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<MultiplatformEnvironment> environmentProvider) {
    return new MediaActivity_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider, navigationProvider, jobLauncherProvider, environmentProvider);
  }

  /**
   * Base-class fields are set before the subclass field, in a fixed order: preferences, config,
   * api, logger, navigation, job launcher, then environment.
   */
  @Override
  public void injectMembers(MediaActivity instance) {
    // These helpers belong to the base activity's injector, so the base fields are set the same
    // way for every activity that extends it.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * This is the only field this injector declares itself. The component calls it directly, so
   * changing its signature also affects DaggerEventMediaComponent.
   */
  public static void injectEnvironment(MediaActivity instance,
      MultiplatformEnvironment environment) {
    instance.environment = environment;
  }
}
