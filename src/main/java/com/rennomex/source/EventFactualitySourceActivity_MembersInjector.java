/*
 * Fills the injectable fields of an EventFactualitySourceActivity from nine Dagger providers. The
 * constructor or create stores the providers, and injectMembers then calls get() on each one and
 * passes the value to a setter. The first six go to BaseDragActivity_MembersInjector's static
 * methods for the inherited fields; the last three go to the static inject methods here, which
 * assign the activity's own fields directly. Every injectMembers call asks every provider again,
 * so whether instances are shared depends on how the bindings are scoped.
 */
package com.rennomex.source;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.source.viewmodel.SourceViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class EventFactualitySourceActivity_MembersInjector implements MembersInjector<EventFactualitySourceActivity> {
  /**
   * Providers are held rather than their values, so nothing is obtained until injectMembers runs.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * loggerProvider feeds the inherited logger field and multiplatformLoggerProvider feeds the
   * activity's own field. Both have the same type, so swapping them in the constructor or in
   * create still compiles.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public EventFactualitySourceActivity_MembersInjector(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<Environment> environmentProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
  }

  /**
   * This factory takes the providers in the same order as the constructor and adds no logic of its
   * own.
   */
  public static MembersInjector<EventFactualitySourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<Environment> environmentProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    return new EventFactualitySourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, environmentProvider, viewModelFactoryProvider, multiplatformLoggerProvider);
  }

  @Override
  public void injectMembers(EventFactualitySourceActivity instance) {
    // Inherited fields are set first, through the base injector's static helpers, not assigned
    // here.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    // The activity's own fields come next. Each get() runs at its own step, so a provider that
    // throws leaves every field after it unset.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
  }

  /**
   * Because it is static, a caller can set this one field without building an injector. It assigns
   * with no null check, and the direct assignment needs the field to be visible from this package.
   */
  public static void injectEnvironment(EventFactualitySourceActivity instance,
      Environment environment) {
    instance.environment = environment;
  }

  /**
   * Direct assignment that stores whatever factory is passed, null included.
   */
  public static void injectViewModelFactory(EventFactualitySourceActivity instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This is separate from the inherited logger that injectLogger sets, although both hold a
   * MultiplatformLogger.
   */
  public static void injectMultiplatformLogger(EventFactualitySourceActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }
}
