/*
 * Injects the dependencies of a LoginFragment through Dagger's MembersInjector interface. create
 * and the constructor only store eleven providers. injectMembers is the single point where values
 * are fetched: it calls get() on each provider once, in declaration order. The first seven values
 * go through BaseFragment_MembersInjector into the shared fragment fields, and the remaining four
 * are written straight into LoginFragment's own fields by the static helpers below. Each later
 * injectMembers call on the same fragment fetches from all eleven providers again and replaces
 * every field.
 */
package com.rennomex.onboarding.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.providers.LoginProvider;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Source of the login provider; together with the three providers after it, this is one of the
   * four dependencies LoginFragment adds beyond the base fragment set.
   */
  public final Provider<LoginProvider> loginProvider;

  public final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  /**
   * Besides the view-model factory, this fragment is also given paid-feature storage and a second
   * preferences type, AppPreferences, which is distinct from the Preferences used by the base
   * fragment.
   */
  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Only stores the providers; it calls none of them, so building the injector cannot fail because
   * a dependency is unavailable.
   */
  public LoginFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<LoginProvider> loginProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.loginProvider = loginProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  /**
   * Static factory whose eleven parameters map one to one, in the same order, onto the
   * constructor.
   */
  public static MembersInjector<LoginFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<LoginProvider> loginProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new LoginFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, loginProvider, viewModelFactoryProvider, paidFeatureStorageProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Base fragment fields are filled first, through BaseFragment_MembersInjector, before any
    // LoginFragment field is touched.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The fragment's own four fields follow in declaration order; each helper is a single field
    // write with no check on its argument.
    injectLoginProvider(instance, loginProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Public static setter for one field: it lets a caller inject the login provider alone, without
   * the other ten providers. It requires LoginFragment.loginProvider to be visible from this
   * package.
   */
  public static void injectLoginProvider(LoginFragment instance, LoginProvider loginProvider) {
    instance.loginProvider = loginProvider;
  }

  public static void injectViewModelFactory(LoginFragment instance,
      OnboardingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPaidFeatureStorage(LoginFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  /**
   * The value assigned here comes from appPreferencesProvider, not preferencesProvider, so the
   * fragment holds both the base Preferences and this AppPreferences.
   */
  public static void injectAppPreferences(LoginFragment instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
