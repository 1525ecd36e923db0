/*
 * Injects ten values into an existing NewsFragment. Preferences, config, navigation, API endpoint,
 * logger, job launcher and security key provider are handed to BaseFragment_MembersInjector's
 * static methods. Environment, view model factory and beta membership are then assigned by this
 * class. Each injectMembers call invokes every provider once, in that order. The first seven steps
 * match the MyTopicsFragment injector line for line; only the tenth dependency differs.
 */
package com.rennomex.home;

import com.rennomex.core.api.Config;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Provider<SecurityKeyProvider>: the name drops "Provider" from the end, so
   * securityKeyProvider.get() returns the key provider itself.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Resolved last in injectMembers, after every base-class and fragment field.
   */
  public final Provider<BetaMembership> betaMembershipProvider;

  /**
   * Stores the providers without calling any of them, so constructing the injector has no side
   * effects on the dependency graph.
   */
  public NewsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * Returns a new NewsFragment_MembersInjector on every call, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<NewsFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new NewsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, environmentProvider, viewModelFactoryProvider, betaMembershipProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // The base-class dependencies go in first, so when the fragment's own fields are assigned, all
    // inherited fields are already set.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // From here on, the setters are this class's own static methods, which write NewsFragment
    // fields directly.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Runs last, so a failure in any earlier provider leaves betaMembership unchanged.
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  /**
   * Assigns without checks, so any value, null included, replaces the current environment.
   */
  public static void injectEnvironment(NewsFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(NewsFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Direct assignment, so the field must remain accessible from com.rennomex.home.
   */
  public static void injectBetaMembership(NewsFragment instance, BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }
}
