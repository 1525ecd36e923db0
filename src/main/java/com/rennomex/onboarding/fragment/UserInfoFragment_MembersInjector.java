/*
 * Fills the dependency fields of a UserInfoFragment from Dagger Provider objects that are captured
 * when the injector is built. injectMembers asks the providers for values in a fixed order. The
 * inherited fields are set through the static setters of BaseFragment_MembersInjector, and the
 * fragment's own viewModelFactory is set last. A value is fetched from each provider on every
 * injection, so whether fragments share an instance depends on how that provider is bound.
 */
package com.rennomex.onboarding.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Logger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Implements Dagger's MembersInjector so that a component can populate a fragment that already
 * exists. The Android framework creates fragments itself, not through an injectable constructor.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  // The constructor only stores these providers and never resolves them. Values are fetched only
  // when injectMembers runs.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderSource;

  private final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  public UserInfoFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static entry point used instead of the constructor. It does no caching, so each call returns a
  // separate injector that wraps the same providers.
  public static MembersInjector<UserInfoFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    return new UserInfoFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderSource, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    // Fields inherited from the base fragment are filled first. The fragment must not rely on any
    // of these fields until this method returns.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    // If any earlier provider throws, this assignment never happens and viewModelFactory keeps its
    // previous value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Public and static so this one field can be set on its own. The annotation records the exact
  // field name, and the direct assignment below only compiles while that field is not private.
  @InjectedFieldSignature("com.rennomex.onboarding.fragment.UserInfoFragment.viewModelFactory")
  public static void injectViewModelFactory(UserInfoFragment instance,
      OnboardingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
