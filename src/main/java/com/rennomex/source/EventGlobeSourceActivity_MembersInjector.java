/*
 * Fills the injectable fields of an EventGlobeSourceActivity from nine Dagger providers. The
 * providers are stored at construction, and injectMembers calls get() on each in a fixed order and
 * hands the value to a setter. The six inherited fields go through
 * BaseDragActivity_MembersInjector's static methods, then environment, view model factory and
 * multiplatform logger are assigned by the static methods below. Each injectMembers call queries
 * every provider again, so instance sharing follows the scope of each binding.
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

public final class EventGlobeSourceActivity_MembersInjector implements MembersInjector<EventGlobeSourceActivity> {
  /**
   * Only providers are kept; the values they supply are fetched later, inside injectMembers.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * This logger provider serves the inherited field, and multiplatformLoggerProvider serves the
   * subclass field. They share a type, so a swap between them would compile unnoticed.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public EventGlobeSourceActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<Environment> environmentProvider,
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
   * The argument order here must match the constructor's, because it forwards positionally.
   */
  public static MembersInjector<EventGlobeSourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<Environment> environmentProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    return new EventGlobeSourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, environmentProvider, viewModelFactoryProvider, multiplatformLoggerProvider);
  }

  @Override
  public void injectMembers(EventGlobeSourceActivity instance) {
    // Base-class fields are filled before the activity's own, each through the shared base
    // injector.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    // If any get() throws, the assignments after it do not happen and those fields stay unset.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
  }

  /**
   * Static, so one field can be set without an injector instance; the field must be reachable from
   * this package for the direct write.
   */
  public static void injectEnvironment(EventGlobeSourceActivity instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * This plain assignment performs no null check.
   */
  public static void injectViewModelFactory(EventGlobeSourceActivity instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This targets the activity's own logger field, not the one injectLogger sets on the base class.
   */
  public static void injectMultiplatformLogger(EventGlobeSourceActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }
}
