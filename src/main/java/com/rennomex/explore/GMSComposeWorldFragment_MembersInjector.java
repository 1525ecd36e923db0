/*
 * Fills the injectable fields of a GMSComposeWorldFragment for Dagger. The constructor, reached
 * through create, stores ten providers, and each injectMembers call asks every provider once for a
 * value and writes it into the fragment. Seven values go to fields declared for the base fragment
 * through BaseFragment_MembersInjector's shared setters. The last three go to the fragment's own
 * fields through this class's static setters. The inherited values are set first, so they are
 * already in place when the fragment's own fields are filled.
 */
package com.rennomex.explore;

import com.rennomex.core.api.Config;
import com.rennomex.explore.model.GMSMapViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Holds only providers and no fragment reference, so one injector can fill any number of
 * fragments.
 */
public final class GMSComposeWorldFragment_MembersInjector implements MembersInjector<GMSComposeWorldFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<GMSMapViewModelFactory> viewModelFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public GMSComposeWorldFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<GMSMapViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
  }

  /**
   * Static factory that forwards its ten providers to the constructor in the same order, so
   * arguments must follow the field order above.
   */
  public static MembersInjector<GMSComposeWorldFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<GMSMapViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    return new GMSComposeWorldFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider);
  }

  @Override
  public void injectMembers(GMSComposeWorldFragment instance) {
    // Each get() runs at injection time, not when the injector is built, so a value is fetched
    // anew for every fragment filled; whether it is a new object depends on how that provider is
    // bound.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
  }

  /**
   * Public and static so other code, such as an injector for a subclass of this fragment, can set
   * the field without building this injector; it writes the field with no checks, so a null value
   * is stored as given.
   */
  public static void injectViewModelFactory(GMSComposeWorldFragment instance,
      GMSMapViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEnvironment(GMSComposeWorldFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectMultiplatformEnvironment(GMSComposeWorldFragment instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
