/*
 * Fills the injected fields of an EventAddSourcesActivity from ten Dagger providers. The
 * constructor or create stores the providers. Every injectMembers call pulls one value from each
 * and writes it in a fixed order: seven inherited fields through BaseActivity_MembersInjector,
 * then the activity's own view-model factory, logger and beta-membership fields through the static
 * setters below. Two of the providers share the MultiplatformLogger type but feed different
 * fields, so only their position in the argument lists tells them apart.
 */
package com.rennomex.search;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.search.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class EventAddSourcesActivity_MembersInjector implements MembersInjector<EventAddSourcesActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Separate from loggerProvider despite the same type. This one feeds the activity's own
   * multiplatformLogger field, while loggerProvider feeds the inherited logger through
   * injectLogger.
   */
  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  /**
   * loggerProvider (fourth) and multiplatformLoggerProvider (ninth) share a type, so swapping them
   * in a call compiles without error and silently crosses the two fields.
   */
  public EventAddSourcesActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * Returns a new injector with the arguments in the constructor's order. Nothing is validated
   * here, so a null provider is only noticed when injectMembers calls get on it.
   */
  public static MembersInjector<EventAddSourcesActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new EventAddSourcesActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider, multiplatformLoggerProvider, betaMembershipProvider);
  }

  /**
   * Base-class fields are written first, each by its own get call. A provider that throws stops
   * injection at that point and leaves the later fields unset.
   */
  @Override
  public void injectMembers(EventAddSourcesActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  /**
   * Public static setters let other code assign one field without an injector. They write the
   * activity's fields directly, so those fields must stay accessible from this package.
   */
  public static void injectViewModelFactory(EventAddSourcesActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMultiplatformLogger(EventAddSourcesActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  public static void injectBetaMembership(EventAddSourcesActivity instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }
}
