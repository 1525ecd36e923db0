/*
 * Populates an ExtraEventListFragment's injected fields from twelve providers captured at
 * construction. injectMembers hands the first seven values to BaseFragment_MembersInjector for the
 * inherited fields, then writes five fields declared on the fragment itself through this class's
 * static setters. Nothing is resolved until injectMembers runs. Each call fetches every dependency
 * again with one get() per provider.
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
public final class ExtraEventListFragment_MembersInjector implements MembersInjector<ExtraEventListFragment> {
  /**
   * The first seven provider fields mirror the base fragment's dependencies; the last five serve
   * fields declared on ExtraEventListFragment.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Supplies the fragment's autoPlayManager field, which is fetched only after all base fields are
   * set.
   */
  private final Provider<AutoPlayManager> autoPlayManagerProvider;

  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  private final Provider<Environment> environmentProvider;

  /**
   * Kept separate from environmentProvider because the fragment has two fields, one typed
   * Environment and one typed MultiplatformEnvironment, and each is written by its own setter.
   */
  private final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * Feeds the field named leanEventsInteractor, whose declared type is StoryPropertiesManager.
   */
  private final Provider<StoryPropertiesManager> leanEventsInteractorProvider;

  /**
   * Stores the twelve providers without calling them, so construction cannot fail on a dependency;
   * any failure appears when injectMembers runs.
   */
  public ExtraEventListFragment_MembersInjector(Provider<Preferences> preferencesProvider,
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
   * Has the same effect as the constructor. Every Provider type differs, so a swapped argument is
   * a compile error, not a miswired field.
   */
  public static MembersInjector<ExtraEventListFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    return new ExtraEventListFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, autoPlayManagerProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider, leanEventsInteractorProvider);
  }

  @Override
  public void injectMembers(ExtraEventListFragment instance) {
    // Inherited fields are filled first through the base injector's public static setters, which
    // reuses that wiring instead of repeating it here.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The fragment's own fields follow in a fixed order. If one get() throws, the fields after it
    // keep their previous values. A repeat call fetches every dependency again and overwrites all
    // twelve fields.
    injectAutoPlayManager(instance, autoPlayManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectLeanEventsInteractor(instance, leanEventsInteractorProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes; the direct assignment requires that
   * field to be visible from this package.
   */
  @InjectedFieldSignature("com.rennomex.home.ExtraEventListFragment.autoPlayManager")
  public static void injectAutoPlayManager(ExtraEventListFragment instance,
      AutoPlayManager autoPlayManager) {
    instance.autoPlayManager = autoPlayManager;
  }

  @InjectedFieldSignature("com.rennomex.home.ExtraEventListFragment.viewModelFactory")
  public static void injectViewModelFactory(ExtraEventListFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.home.ExtraEventListFragment.environment")
  public static void injectEnvironment(ExtraEventListFragment instance, Environment environment) {
    // No null check is made, so a null passed in is stored as is.
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.home.ExtraEventListFragment.leanEventsInteractor")
  public static void injectLeanEventsInteractor(ExtraEventListFragment instance,
      StoryPropertiesManager leanEventsInteractor) {
    instance.leanEventsInteractor = leanEventsInteractor;
  }

  /**
   * Declared after the leanEventsInteractor setter but called before it in injectMembers. The
   * order of declaration here has no effect on injection order.
   */
  @InjectedFieldSignature("com.rennomex.home.ExtraEventListFragment.multiplatformEnvironment")
  public static void injectMultiplatformEnvironment(ExtraEventListFragment instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
