/*
 * Fills a ForYouFragment's injected fields from eight providers kept since construction.
 * injectMembers sets the seven inherited fields through BaseFragment_MembersInjector, then sets
 * the fragment's own viewModelFactory through this class's static setter. Each provider is asked
 * once per injectMembers call and never during construction.
 */
package com.rennomex.home;

import com.rennomex.core.api.Config;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class ForYouFragment_MembersInjector implements MembersInjector<ForYouFragment> {
  /**
   * Seven of the eight providers serve fields inherited from the base fragment; only
   * viewModelFactoryProvider serves a field declared on ForYouFragment.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Supplies the only field this injector sets directly rather than through the base injector.
   */
  private final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers, so a failing provider is noticed only when injectMembers calls it.
   */
  public ForYouFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor. The arguments are all distinct Provider types, so a reordered
   * call does not compile.
   */
  public static MembersInjector<ForYouFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    return new ForYouFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForYouFragment instance) {
    // Base fields come first. An exception from any get() here stops injection, and
    // viewModelFactory keeps its previous value.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // Calling injectMembers again asks every provider again and overwrites each field.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the target field by its full name. The assignment requires that field
   * to be accessible from this package and makes no null check.
   */
  @InjectedFieldSignature("com.rennomex.home.ForYouFragment.viewModelFactory")
  public static void injectViewModelFactory(ForYouFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
