/*
 * Fills the injectable fields of an EventSourceActivity from ten Dagger providers. The constructor
 * or create stores them, and injectMembers calls get() on each in turn and passes the value to a
 * setter. The six inherited fields go through BaseDragActivity_MembersInjector's static helpers.
 * Then environment, multiplatformLogger, viewModelFactory and betaMembership are written directly
 * by the static methods below. Every injectMembers call queries all ten providers again, so
 * whether two activities share an instance follows each binding's scope.
 */
package com.rennomex.source;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.source.viewmodel.SourceViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class EventSourceActivity_MembersInjector implements MembersInjector<EventSourceActivity> {
  /**
   * Holding providers defers obtaining each dependency until injectMembers.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * This feeds the inherited logger, while multiplatformLoggerProvider feeds the activity's own
   * field. With the same type, the two can be swapped in the constructor without a compile error.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<Environment> environmentProvider;

  /**
   * In this injector the multiplatform logger provider comes before the view model factory
   * provider, and the constructor, create and injectMembers all keep that order.
   */
  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  /**
   * Supplies the BetaMembership field, which is injected last.
   */
  public final Provider<BetaMembership> betaMembershipProvider;

  public EventSourceActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<Environment> environmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * This takes the ten providers in constructor order and forwards them unchanged.
   */
  public static MembersInjector<EventSourceActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new EventSourceActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, environmentProvider, multiplatformLoggerProvider, viewModelFactoryProvider, betaMembershipProvider);
  }

  @Override
  public void injectMembers(EventSourceActivity instance) {
    // Base-class fields are filled first, through the shared base injector.
    BaseDragActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseDragActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseDragActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseDragActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseDragActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseDragActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    // The subclass fields follow in field order. A provider that throws stops the sequence,
    // leaving betaMembership and any other later field unset.
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  /**
   * Static, so callers can set one field without an injector; the direct assignment requires the
   * field to be visible from this package.
   */
  public static void injectEnvironment(EventSourceActivity instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * This is the activity's own logger, separate from the inherited one that injectLogger sets.
   */
  public static void injectMultiplatformLogger(EventSourceActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  /**
   * This assigns the factory as given, with no null check.
   */
  public static void injectViewModelFactory(EventSourceActivity instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * This is a plain write of the supplied BetaMembership into the activity's field.
   */
  public static void injectBetaMembership(EventSourceActivity instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }
}
