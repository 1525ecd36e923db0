/*
 * Fills the injectable fields of a RemoveSourceActivity from eight Dagger providers. Seven go to
 * activity-level fields through BaseActivity_MembersInjector's static setters. The eighth, a view
 * model factory, is assigned by the setter declared here. Unlike the fragment injectors, the
 * logger setter here is injectLogger and the API endpoint is injected before navigation.
 */
package com.rennomex.source.remove;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

/**
 * The injector for remove source activity.
 */
public final class RemoveSourceActivity_MembersInjector implements MembersInjector<RemoveSourceActivity> {
  /**
   * Providers are kept unresolved; each is read exactly once per call to injectMembers.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Captures the providers only. The argument order (preferences, config, API, logger, navigation,
   * job launcher, security key, view model factory) must be kept in create as well.
   */
  public RemoveSourceActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that forwards the eight providers in constructor order and returns the injector
   * as a MembersInjector.
   */
  public static MembersInjector<RemoveSourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RemoveSourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, multiplatformLoggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider);
  }

  /**
   * Writes the removal-screen ViewModelFactory straight into the activity field.
   * DaggerSourceRemoveComponent calls this with a freshly built factory instead of going through a
   * provider.
   */
  public static void injectViewModelFactory(RemoveSourceActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Activity-level fields are set before the view model factory, one get() per provider. A
   * throwing provider stops injection with only the earlier fields filled.
   */
  @Override
  public void injectMembers(RemoveSourceActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, multiplatformLoggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance,
        securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
