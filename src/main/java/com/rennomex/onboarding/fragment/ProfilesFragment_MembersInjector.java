/*
 * Fills the dependency fields of a ProfilesFragment instance after it has been constructed. The
 * static create method captures ten providers in final fields. injectMembers then calls get on the
 * providers one at a time and passes each value to a setter: seven setters on
 * BaseFragment_MembersInjector fill inherited fields, and two local static methods fill the fields
 * ProfilesFragment declares itself. The injector stores only providers, never the values they
 * return, so each injectMembers call reads the providers again.
 */
package com.rennomex.onboarding.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Logger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.core.RemoteConfig;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class ProfilesFragment_MembersInjector implements MembersInjector<ProfilesFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Private, so instances come only through create. Each argument is stored exactly as passed,
   * with no null check here, so a null provider fails with a NullPointerException only when
   * injectMembers calls get on it.
   */
  private ProfilesFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * Arguments pass straight to the private constructor in the same order. Every parameter here has
   * a distinct type, so a call with arguments in the wrong order fails to compile rather than
   * injecting wrong values.
   */
  public static MembersInjector<ProfilesFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<Logger> loggerProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ProfilesFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, remoteConfigProvider);
  }

  /**
   * Inherited fields are set first, then the two declared on ProfilesFragment. Each get runs just
   * before its assignment, so if one provider throws, every field after it keeps whatever value it
   * had before.
   */
  @Override
  public void injectMembers(ProfilesFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Writes the field by plain assignment, so viewModelFactory on ProfilesFragment must be
   * non-private and reachable from this package. The annotation names that exact field, so a
   * rename of the field must be matched here.
   */
  @InjectedFieldSignature("com.rennomex.onboarding.fragment.ProfilesFragment.viewModelFactory")
  public static void injectViewModelFactory(ProfilesFragment instance,
      OnboardingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Follows the same pattern for the remoteConfig field. Because it is public and static, it can
   * also be called directly to set just this one field, for example with a test double.
   */
  @InjectedFieldSignature("com.rennomex.onboarding.fragment.ProfilesFragment.remoteConfig")
  public static void injectRemoteConfig(ProfilesFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
