/*
 * Fills the dependency fields of an IntroFragment through Dagger's MembersInjector interface. The
 * constructor, reached through create, only stores eight providers, so no dependency is resolved
 * until injectMembers runs. That call asks each provider for one value. It hands seven of them to
 * BaseFragment_MembersInjector for the shared fragment fields and then assigns the onboarding
 * view-model factory directly. Calling injectMembers again on the same fragment queries every
 * provider again and overwrites the earlier values.
 */
package com.rennomex.onboarding.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class IntroFragment_MembersInjector implements MembersInjector<IntroFragment> {
  /**
   * Providers are kept rather than their values, so each injection asks the binding behind them
   * again; whether that yields a new or a shared object depends on the binding's scope.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  public IntroFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that passes the eight providers through unchanged, in constructor order, and
   * returns the result typed as the MembersInjector interface.
   */
  public static MembersInjector<IntroFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    return new IntroFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IntroFragment instance) {
    // The seven inherited BaseFragment fields are set first and the fragment's own field last;
    // get() is called once per provider on each injectMembers call.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so IntroFragment.viewModelFactory must be visible from this
   * package. Being public and static, it can set this one field without building the injector, and
   * it checks neither argument for null.
   */
  public static void injectViewModelFactory(IntroFragment instance,
      OnboardingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
