/*
 * Injects a MyEventListFragment by filling twelve fields, each from its own Provider. The static
 * create method and the constructor only store the providers. Nothing is resolved until
 * injectMembers runs. That method first passes seven values to BaseFragment_MembersInjector's
 * static setters, then assigns the other five through this class's own static inject methods. Each
 * of those methods writes one field of the fragment directly.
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
public final class MyEventListFragment_MembersInjector implements MembersInjector<MyEventListFragment> {
  /**
   * Every provider is kept unresolved and only asked for a value inside injectMembers, so a single
   * injector can be reused across many fragment instances. Each call to injectMembers calls get()
   * again.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<AutoPlayManager> autoPlayManagerProvider;

  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Environment and MultiplatformEnvironment are distinct types with distinct providers, so the
   * compiler catches a mix-up between them.
   */
  private final Provider<Environment> environmentProvider;

  private final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * The provider's name stands as written: it yields a StoryPropertiesManager, and that value is
   * stored in the fragment's leanEventsInteractor field.
   */
  private final Provider<StoryPropertiesManager> leanEventsInteractorProvider;

  public MyEventListFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    // The constructor stores the providers without null checks. A null provider therefore only
    // fails, with a NullPointerException, when injectMembers calls get() on it.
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

  public static MembersInjector<MyEventListFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<AutoPlayManager> autoPlayManagerProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider) {
    // This forwards the arguments in the constructor's order. All twelve parameter types differ,
    // so a swapped argument does not compile.
    return new MyEventListFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, jobLauncherProvider, securityKeyProviderProvider, autoPlayManagerProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider, leanEventsInteractorProvider);
  }

  @Override
  public void injectMembers(MyEventListFragment instance) {
    // The first seven values go through BaseFragment_MembersInjector's static setters rather than
    // being assigned here.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // The remaining five fields are set here. They are resolved in the same order as the
    // constructor parameters.
    injectAutoPlayManager(instance, autoPlayManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    // If any get() throws, the fields set by earlier lines keep their values and the later ones
    // stay unset, because nothing is rolled back.
    injectLeanEventsInteractor(instance, leanEventsInteractorProvider.get());
  }

  /**
   * The direct assignment requires the fragment's field to be accessible from this package. The
   * method is public static so other injectors can call it, as this class does with
   * BaseFragment_MembersInjector.
   */
  @InjectedFieldSignature("com.rennomex.home.MyEventListFragment.autoPlayManager")
  public static void injectAutoPlayManager(MyEventListFragment instance,
      AutoPlayManager autoPlayManager) {
    instance.autoPlayManager = autoPlayManager;
  }

  @InjectedFieldSignature("com.rennomex.home.MyEventListFragment.viewModelFactory")
  public static void injectViewModelFactory(MyEventListFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.home.MyEventListFragment.environment")
  public static void injectEnvironment(MyEventListFragment instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.home.MyEventListFragment.leanEventsInteractor")
  public static void injectLeanEventsInteractor(MyEventListFragment instance,
      StoryPropertiesManager leanEventsInteractor) {
    // A null argument is stored as is, since no check is made.
    instance.leanEventsInteractor = leanEventsInteractor;
  }

  @InjectedFieldSignature("com.rennomex.home.MyEventListFragment.multiplatformEnvironment")
  public static void injectMultiplatformEnvironment(MyEventListFragment instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
