/*
 * Populates a TopEventListFragment with twelve dependencies, one Provider each. These are handed
 * in through create or the constructor and held until injectMembers is called. At that point seven
 * values are passed to BaseFragment_MembersInjector's static setters. The other five are written
 * straight into the fragment's fields by the static inject methods below. Field set and order
 * match the MyEventListFragment injector one to one, with only the target class differing.
 */
package com.rennomex.home;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.exo.AutoPlayManager;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class TopEventListFragment_MembersInjector implements MembersInjector<TopEventListFragment> {
  /**
   * Providers are resolved lazily, once per injectMembers call, so the same injector can be
   * applied to any number of TopEventListFragment instances.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  /**
   * From this provider onward, each field is one this class assigns itself; the earlier seven are
   * delegated.
   */
  private final Provider<AutoPlayManager> autoPlayManagerProvider;

  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * Although named as an interactor provider, this supplies a StoryPropertiesManager, stored in
   * the fragment's leanEventsInteractor field.
   */
  private final Provider<StoryPropertiesManager> leanEventsInteractorProvider;

  public TopEventListFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    // The providers are copied without validation, so a null one is only noticed when
    // injectMembers calls get() on it.
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.autoPlayManagerProvider = autoPlayManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.leanEventsInteractorProvider = leanEventsInteractorProvider;
  }

  public static MembersInjector<TopEventListFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    // The arguments are passed unchanged and in constructor order. Because no two parameters share
    // a type, a reordering is a compile error rather than a silent misassignment.
    return new TopEventListFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, jobLauncherProvider, securityKeyProviderProvider, autoPlayManagerProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider, leanEventsInteractorProvider);
  }

  @Override
  public void injectMembers(TopEventListFragment instance) {
    // get() is called right before each assignment, so the seven delegated values are resolved and
    // set one at a time, in this order.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // Subclass fields follow the delegated ones. For example, autoPlayManager is assigned only
    // after all seven base values have been set.
    injectAutoPlayManager(instance, autoPlayManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    // An exception from any get() leaves the fields assigned before it in place and the ones after
    // it untouched.
    injectLeanEventsInteractor(instance, leanEventsInteractorProvider.get());
  }

  /**
   * This writes the field directly, so it cannot be private. Being public static lets callers
   * outside injectMembers set just this one field.
   */
  @InjectedFieldSignature("com.rennomex.home.TopEventListFragment.autoPlayManager")
  public static void injectAutoPlayManager(TopEventListFragment instance,
      AutoPlayManager autoPlayManager) {
    instance.autoPlayManager = autoPlayManager;
  }

  @InjectedFieldSignature("com.rennomex.home.TopEventListFragment.viewModelFactory")
  public static void injectViewModelFactory(TopEventListFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.home.TopEventListFragment.environment")
  public static void injectEnvironment(TopEventListFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.home.TopEventListFragment.leanEventsInteractor")
  public static void injectLeanEventsInteractor(TopEventListFragment instance,
      StoryPropertiesManager leanEventsInteractor) {
    // The value is stored without any null check.
    instance.leanEventsInteractor = leanEventsInteractor;
  }

  @InjectedFieldSignature("com.rennomex.home.TopEventListFragment.multiplatformEnvironment")
  public static void injectMultiplatformEnvironment(TopEventListFragment instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
