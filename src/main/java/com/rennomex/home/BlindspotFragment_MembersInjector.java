/*
 * Fills the injectable fields of a BlindspotFragment from eleven providers held since
 * construction. injectMembers first sets the seven fields shared with the base fragment through
 * BaseFragment_MembersInjector, then sets the four fields declared on this fragment through its
 * own static setters. Providers are queried only inside injectMembers, with one get() each per
 * call, so building the injector resolves nothing. The setters are public and static, so other
 * code can write a single field without an injector instance.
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

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class BlindspotFragment_MembersInjector implements MembersInjector<BlindspotFragment> {
  /**
   * The first seven providers feed fields set through BaseFragment_MembersInjector, and the
   * remaining four feed this fragment's own fields.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Supplies a StoryPropertiesManager to the field named leanEventsInteractor; the provider takes
   * its name from the field, not from the type.
   */
  private final Provider<StoryPropertiesManager> leanEventsInteractorProvider;

  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers and calls none of them, so a failing provider shows up only when
   * injectMembers runs.
   */
  public BlindspotFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.leanEventsInteractorProvider = leanEventsInteractorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static counterpart of the constructor. Each parameter has a distinct Provider type, so swapped
   * arguments fail to compile rather than wiring the wrong dependency.
   */
  public static MembersInjector<BlindspotFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<StoryPropertiesManager> leanEventsInteractorProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    return new BlindspotFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, environmentProvider, paidFeatureStorageProvider, leanEventsInteractorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BlindspotFragment instance) {
    // Base fields go first, so every inherited dependency is in place before the fragment-specific
    // setters run. If any get() throws, every field after it keeps its previous value.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // Fragment-specific fields, each taken with exactly one get() per injectMembers call. A second
    // injectMembers call asks the providers again and overwrites these fields.
    injectEnvironment(instance, environmentProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    injectLeanEventsInteractor(instance, leanEventsInteractorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified target field. The plain assignment below needs that
   * field to be non-private and reachable from this package.
   */
  @InjectedFieldSignature("com.rennomex.home.BlindspotFragment.environment")
  public static void injectEnvironment(BlindspotFragment instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Assigns without a null check, so whatever value is passed in, null included, is stored in the
   * field.
   */
  @InjectedFieldSignature("com.rennomex.home.BlindspotFragment.paidFeatureStorage")
  public static void injectPaidFeatureStorage(BlindspotFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  @InjectedFieldSignature("com.rennomex.home.BlindspotFragment.leanEventsInteractor")
  public static void injectLeanEventsInteractor(BlindspotFragment instance,
      StoryPropertiesManager leanEventsInteractor) {
    instance.leanEventsInteractor = leanEventsInteractor;
  }

  @InjectedFieldSignature("com.rennomex.home.BlindspotFragment.viewModelFactory")
  public static void injectViewModelFactory(BlindspotFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
