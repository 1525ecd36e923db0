/*
 * Fills the injectable fields of SubscriptionRegistrationActivity from nine Dagger providers.
 * injectMembers first sets the seven base-activity fields by delegating to
 * BaseActivity_MembersInjector. It then assigns the activity's own viewModelFactory and
 * remoteConfig fields through the static helpers below. Each provider is read exactly once per
 * injectMembers call, and nothing is resolved before injection runs.
 */
package com.rennomex.subscription;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.core.RemoteConfig;
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

/**
 * No qualifiers are recorded, so every dependency is matched by type alone.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionRegistrationActivity_MembersInjector implements MembersInjector<SubscriptionRegistrationActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> keyProviderSource;

  public final Provider<SubscriptionViewModelFactory> viewModelFactoryProvider;

  public final Provider<RemoteConfig> remoteConfigProvider;

  // Stores the providers unchanged and makes no null check. A null provider fails only when
  // injectMembers calls get() on it.
  public SubscriptionRegistrationActivity_MembersInjector(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> keyProviderSource,
      Provider<SubscriptionViewModelFactory> viewModelFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.keyProviderSource = keyProviderSource;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  // Returns the interface type, so callers depend only on MembersInjector and not on this class.
  public static MembersInjector<SubscriptionRegistrationActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> keyProviderSource,
      Provider<SubscriptionViewModelFactory> viewModelFactoryProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new SubscriptionRegistrationActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, keyProviderSource, viewModelFactoryProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(SubscriptionRegistrationActivity instance) {
    // Base-class fields are set before the subclass fields, and providers are queried in exactly
    // this top-to-bottom order. If a provider throws part way through, the earlier fields stay set
    // and the later ones are left untouched.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, keyProviderSource.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.subscription.SubscriptionRegistrationActivity.viewModelFactory")
  public static void injectViewModelFactory(SubscriptionRegistrationActivity instance,
      SubscriptionViewModelFactory viewModelFactory) {
    // A direct field write, so viewModelFactory cannot be private in
    // SubscriptionRegistrationActivity. The annotation above records which field this helper
    // targets.
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.subscription.SubscriptionRegistrationActivity.remoteConfig")
  public static void injectRemoteConfig(SubscriptionRegistrationActivity instance,
      RemoteConfig remoteConfig) {
    // Like injectViewModelFactory, this overwrites any earlier value, so a second injectMembers
    // call replaces remoteConfig with a new provider result.
    instance.remoteConfig = remoteConfig;
  }
}
