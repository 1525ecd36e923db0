/*
 * Fills the injectable fields of an EventRecommendedSourceActivity from nine Dagger providers. The
 * constructor and create store the providers, and injectMembers later calls get() on each one in
 * order, passing the value to a setter. BaseDragActivity_MembersInjector's static helpers set the
 * six inherited fields first, and the three static methods here then write environment,
 * viewModelFactory and multiplatformLogger straight into the activity. Each injectMembers call
 * fetches from every provider anew, so reuse of instances depends on binding scope.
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

public final class EventRecommendedSourceActivity_MembersInjector implements MembersInjector<EventRecommendedSourceActivity> {
  /**
   * Providers are stored rather than values, so no dependency is obtained until injectMembers
   * runs.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * loggerProvider and multiplatformLoggerProvider are both Provider<MultiplatformLogger>, which
   * feed the base field and the activity's field respectively. Mixing up their positions would
   * still compile.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public EventRecommendedSourceActivity_MembersInjector(Provider<Preferences> preferencesProvider,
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
   * This factory forwards its arguments to the constructor positionally, so both parameter lists
   * must stay in the same order.
   */
  public static MembersInjector<EventRecommendedSourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<Environment> environmentProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    return new EventRecommendedSourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, environmentProvider, viewModelFactoryProvider, multiplatformLoggerProvider);
  }

  @Override
  public void injectMembers(EventRecommendedSourceActivity instance) {
    // The inherited fields are set through the base injector's static methods before any subclass
    // field.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    // Each get() here runs in sequence, so a provider that throws leaves the remaining fields
    // unassigned.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
  }

  /**
   * Static, allowing a single field to be set without an injector; the direct write needs the
   * field visible from this package.
   */
  public static void injectEnvironment(EventRecommendedSourceActivity instance,
      Environment environment) {
    instance.environment = environment;
  }

  /**
   * This stores the given factory as is, with no null check.
   */
  public static void injectViewModelFactory(EventRecommendedSourceActivity instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This writes the activity's own logger field, distinct from the inherited one set by
   * injectLogger.
   */
  public static void injectMultiplatformLogger(EventRecommendedSourceActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }
}
