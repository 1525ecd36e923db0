/*
 * Writes the twelve injected fields of a LocalEventListFragment from providers kept since
 * construction. injectMembers sets the seven base-fragment fields through
 * BaseFragment_MembersInjector's static setters, then sets the five fields the fragment declares
 * itself through the static setters here. Providers are consulted only inside injectMembers, one
 * get() apiece per call. Each call therefore reads every dependency again and overwrites the
 * fields.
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

@DaggerGenerated
@QualifierMetadata
public final class LocalEventListFragment_MembersInjector implements MembersInjector<LocalEventListFragment> {
  /**
   * The first seven providers feed inherited fields; the following five feed
   * LocalEventListFragment's own fields.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Its value goes to autoPlayManager, the first fragment-specific field written in injectMembers.
   */
  private final Provider<AutoPlayManager> autoPlayManagerProvider;

  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Environment and MultiplatformEnvironment are distinct types with separate providers and
   * setters. Both are injected, environment before multiplatformEnvironment.
   */
  private final Provider<Environment> environmentProvider;

  private final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * Provides a StoryPropertiesManager for the field named leanEventsInteractor; it is fetched
   * last.
   */
  private final Provider<StoryPropertiesManager> leanEventsInteractorProvider;

  /**
   * Keeps the providers without calling any of them, so nothing is resolved, and nothing can fail,
   * until injectMembers runs.
   */
  public LocalEventListFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.autoPlayManagerProvider = autoPlayManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.leanEventsInteractorProvider = leanEventsInteractorProvider;
  }

  /**
   * Has the same effect as the constructor. All twelve Provider types differ, so a misordered
   * argument list is rejected at compile time.
   */
  public static MembersInjector<LocalEventListFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    return new LocalEventListFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, autoPlayManagerProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider, leanEventsInteractorProvider);
  }

  @Override
  public void injectMembers(LocalEventListFragment instance) {
    // Base-fragment fields are written first through the shared static setters, which are reused
    // from BaseFragment_MembersInjector rather than duplicated here.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // Fragment-specific fields follow, and an exception from one get() aborts the rest. For
    // example, a failing environmentProvider leaves multiplatformEnvironment and
    // leanEventsInteractor at their previous values.
    injectAutoPlayManager(instance, autoPlayManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectLeanEventsInteractor(instance, leanEventsInteractorProvider.get());
  }

  /**
   * The annotation gives the full name of the field being written; the direct assignment requires
   * that field to be visible within this package.
   */
  @InjectedFieldSignature("com.rennomex.home.LocalEventListFragment.autoPlayManager")
  public static void injectAutoPlayManager(LocalEventListFragment instance,
      AutoPlayManager autoPlayManager) {
    // No null check is made, so a null passed in is stored unchanged.
    instance.autoPlayManager = autoPlayManager;
  }

  @InjectedFieldSignature("com.rennomex.home.LocalEventListFragment.viewModelFactory")
  public static void injectViewModelFactory(LocalEventListFragment instance,
      HomeViewModelFactory viewModelFactory) {
    // Overwrites any value already in the field, so calling it again replaces the previous
    // factory.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.home.LocalEventListFragment.environment")
  public static void injectEnvironment(LocalEventListFragment instance, Environment environment) {
    // Like the other setters here, it is public and static, so it can be called without an
    // injector instance.
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.home.LocalEventListFragment.leanEventsInteractor")
  public static void injectLeanEventsInteractor(LocalEventListFragment instance,
      StoryPropertiesManager leanEventsInteractor) {
    instance.leanEventsInteractor = leanEventsInteractor;
  }

  /**
   * Declared after the leanEventsInteractor setter yet called before it; only injectMembers fixes
   * the order.
   */
  @InjectedFieldSignature("com.rennomex.home.LocalEventListFragment.multiplatformEnvironment")
  public static void injectMultiplatformEnvironment(LocalEventListFragment instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
