/*
 * Fills the injectable fields of an EventSpectrumSourceActivity from nine Dagger providers. The
 * constructor and create store them, and injectMembers calls get() on each one and passes the
 * value to a setter. The six inherited fields are set first through
 * BaseDragActivity_MembersInjector's static helpers. Then environment, multiplatformLogger and
 * viewModelFactory are assigned by the static methods here. Each injectMembers call pulls from
 * every provider again, so sharing of instances depends on binding scope.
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

public final class EventSpectrumSourceActivity_MembersInjector implements MembersInjector<EventSpectrumSourceActivity> {
  /**
   * Providers, not values, are kept, so nothing is obtained before injectMembers runs.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * loggerProvider fills the base field and multiplatformLoggerProvider fills the activity's own
   * field. Their identical types mean a positional swap would compile.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<Environment> environmentProvider;

  /**
   * The multiplatform logger provider precedes the view model factory provider in the fields, the
   * constructor, create and injectMembers alike.
   */
  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  public EventSpectrumSourceActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<Environment> environmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Positional forwarding means this parameter order must match the constructor's.
   */
  public static MembersInjector<EventSpectrumSourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider) {
    return new EventSpectrumSourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, environmentProvider, multiplatformLoggerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EventSpectrumSourceActivity instance) {
    // The base injector's helpers set the inherited fields before the subclass ones.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    // These run one after another, so if a get() throws, the fields after it stay unset.
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so one field can be set without an injector; the field must be visible from this
   * package.
   */
  public static void injectEnvironment(EventSpectrumSourceActivity instance,
      Environment environment) {
    instance.environment = environment;
  }

  /**
   * This targets the activity's own logger field, not the inherited one.
   */
  public static void injectMultiplatformLogger(EventSpectrumSourceActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  /**
   * This stores the given factory directly, with no null check.
   */
  public static void injectViewModelFactory(EventSpectrumSourceActivity instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
