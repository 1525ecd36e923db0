/*
 * Fills the injected fields of a SavedEventsActivity from nine providers. injectMembers pulls one
 * value from each provider and writes the first seven through BaseActivity_MembersInjector's
 * static helpers, then sets the activity's factory and environment fields through the two static
 * helpers here. Those helpers take ready values, so a component can call them directly without
 * building this injector, as DaggerFollowComponent does.
 */
package com.rennomex.follow;

import com.rennomex.core.api.Config;
import com.rennomex.follow.viewmodel.ViewModelFactory;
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

public final class SavedEventsActivity_MembersInjector implements MembersInjector<SavedEventsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public SavedEventsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  /**
   * Equivalent to calling the constructor; the providers are only stored, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<SavedEventsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    return new SavedEventsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider, environmentProvider);
  }

  @Override
  public void injectMembers(SavedEventsActivity instance) {
    // Each provider's get() is called exactly once per injection, in this fixed order, so an
    // unscoped provider yields a new object for every activity injected.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Assigns the field directly with no null check; the field must stay visible from this package,
   * so narrowing its access in SavedEventsActivity breaks this method.
   */
  public static void injectFactory(SavedEventsActivity instance, ViewModelFactory factory) {
    instance.factory = factory;
  }

  /**
   * Same direct assignment as injectFactory; DaggerFollowComponent also calls it with a value it
   * has already null-checked.
   */
  public static void injectEnvironment(SavedEventsActivity instance, Environment environment) {
    instance.environment = environment;
  }
}
