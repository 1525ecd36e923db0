/*
 * Fills the injected fields of an OnboardingProfileActivity from eight Dagger providers. create
 * stores the providers. injectMembers asks each provider for a value, once per call and in
 * statement order. It passes the first seven values to the static setters of
 * BaseActivity_MembersInjector and then sets viewModelFactory itself. The activity must be
 * injected before it reads any of these fields.
 */
package com.rennomex.onboarding;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
public final class OnboardingProfileActivity_MembersInjector implements MembersInjector<OnboardingProfileActivity> {
  /**
   * Each provider field is read only in injectMembers, with one get() per injection.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<OnboardingViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so instances come only from create, which passes the providers through in the same
   * order.
   */
  private OnboardingProfileActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingProfileActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<OnboardingViewModelFactory> viewModelFactoryProvider) {
    return new OnboardingProfileActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingProfileActivity instance) {
    // The base setters run first, in this order: preferences, config, API endpoint, logger,
    // navigation, job launcher, security key provider. Each get() may return a new or a shared
    // object, depending on the provider's binding.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // Set after all base setters, so the factory is the last value the activity receives.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so a caller can set the factory directly with any OnboardingViewModelFactory, without
   * building the other seven providers.
   */
  @InjectedFieldSignature("com.rennomex.onboarding.OnboardingProfileActivity.viewModelFactory")
  public static void injectViewModelFactory(OnboardingProfileActivity instance,
      OnboardingViewModelFactory viewModelFactory) {
    // Assigned from another class in the same package, so the field must be at least
    // package-visible.
    instance.viewModelFactory = viewModelFactory;
  }
}
