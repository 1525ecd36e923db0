/*
 * Injects ten values into an existing MyTopicsFragment. The first seven (preferences, config,
 * navigation, API endpoint, logger, job launcher and security key provider) go through
 * BaseFragment_MembersInjector's static inject methods. The last three (environment, view model
 * factory and paid feature storage) are fields set by this class's own setters. injectMembers
 * resolves each provider once per call, in that fixed order.
 */
package com.rennomex.home;

import com.rennomex.core.api.Config;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class MyTopicsFragment_MembersInjector implements MembersInjector<MyTopicsFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Holds a Provider<SecurityKeyProvider>, so securityKeyProvider.get() yields a
   * SecurityKeyProvider rather than a further provider.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * This is the only dependency here that the news fragment injector has no field for; that
   * injector takes a BetaMembership in this position.
   */
  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * All ten providers are stored unresolved, and the order of the parameters matches the order of
   * injection.
   */
  public MyTopicsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  /**
   * A static equivalent of the constructor that returns the injector through the MembersInjector
   * interface type.
   */
  public static MembersInjector<MyTopicsFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new MyTopicsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, environmentProvider, viewModelFactoryProvider, paidFeatureStorageProvider);
  }

  @Override
  public void injectMembers(MyTopicsFragment instance) {
    // The base-class values are assigned before the fragment's own fields, so when the three
    // setters below run, the inherited values are already in place.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // From here on, values go into fields that this class sets itself rather than through
    // BaseFragment_MembersInjector.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // If any earlier provider throws, this line is never reached and paidFeatureStorage keeps its
    // previous value.
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
  }

  public static void injectEnvironment(MyTopicsFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(MyTopicsFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * A direct assignment with no null check, so passing null leaves the field null.
   */
  public static void injectPaidFeatureStorage(MyTopicsFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }
}
