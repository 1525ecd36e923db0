/*
 * Wires the dependencies of a MagicLinkLoginFragment according to Dagger's MembersInjector
 * interface. create builds the injector around ten stored providers, and nothing is fetched until
 * injectMembers is called. On each call, the injector asks every provider for one value. It passes
 * the first seven to BaseFragment_MembersInjector for the shared fragment fields, then sets
 * paid-feature storage, the email login service and the view-model factory directly on the
 * fragment. Repeating the call re-fetches all ten values and overwrites the fields.
 */
package com.rennomex.onboarding.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.EmailLoginService;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class MagicLinkLoginFragment_MembersInjector implements MembersInjector<MagicLinkLoginFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Supplies an EmailLoginService; its value ends up in the fragment field named
   * emailLoginProvider, not in one named after the service.
   */
  public final Provider<EmailLoginService> emailLoginServiceProvider;

  public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them, so construction does not depend on whether the
   * bindings can produce values yet.
   */
  public MagicLinkLoginFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<EmailLoginService> emailLoginServiceProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.emailLoginServiceProvider = emailLoginServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point that forwards all ten providers, in constructor order, and exposes the
   * result only as a MembersInjector.
   */
  public static MembersInjector<MagicLinkLoginFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<EmailLoginService> emailLoginServiceProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    return new MagicLinkLoginFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, paidFeatureStorageProvider, emailLoginServiceProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MagicLinkLoginFragment instance) {
    // Inherited fields come first through the base fragment injector; the three
    // MagicLinkLoginFragment fields are written only after all seven base values are in place.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    // The value from emailLoginServiceProvider is passed to injectEmailLoginProvider, which stores
    // it in the fragment's emailLoginProvider field.
    injectEmailLoginProvider(instance, emailLoginServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Each public static helper below sets exactly one field by direct assignment, with no null
   * check. It can be used alone, without constructing the injector, and it requires the target
   * field to be visible from this package.
   */
  public static void injectPaidFeatureStorage(MagicLinkLoginFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  public static void injectEmailLoginProvider(MagicLinkLoginFragment instance,
      EmailLoginService emailLoginProvider) {
    instance.emailLoginProvider = emailLoginProvider;
  }

  public static void injectViewModelFactory(MagicLinkLoginFragment instance,
      OnboardingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
