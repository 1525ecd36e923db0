/*
 * Injects the fields of SubscriptionRegistrationIntroFragment from ten Dagger providers.
 * injectMembers hands seven values to BaseFragment_MembersInjector for the fields kept by the base
 * fragment. It then sets the fragment's own loginProvider, subscriptionViewModelFactory and
 * paidFeatureStorage through the static helpers at the end of the class. Each provider is read
 * once per injectMembers call, so repeated injection reassigns every field.
 */
package com.rennomex.subscription.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.providers.LoginProvider;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * An empty qualifier list means each dependency is looked up by type only.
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
public final class SubscriptionRegistrationIntroFragment_MembersInjector implements MembersInjector<SubscriptionRegistrationIntroFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> keyProviderSource;

  // Feeds injectLoginProvider; it is a subclass dependency, not one of the base-fragment values.
  public final Provider<LoginProvider> loginProviderSource;

  public final Provider<SubscriptionViewModelFactory> viewModelFactoryProvider;

  // Read last in injectMembers, so a failure in any earlier provider leaves paidFeatureStorage
  // unset.
  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  // Only stores the providers. None is asked for a value until injectMembers runs, so building the
  // injector triggers no dependency work.
  public SubscriptionRegistrationIntroFragment_MembersInjector(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> keyProviderSource,
      Provider<LoginProvider> loginProviderSource,
      Provider<SubscriptionViewModelFactory> viewModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.keyProviderSource = keyProviderSource;
    this.loginProviderSource = loginProviderSource;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  public static MembersInjector<SubscriptionRegistrationIntroFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> keyProviderSource,
      Provider<LoginProvider> loginProviderSource,
      Provider<SubscriptionViewModelFactory> viewModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new SubscriptionRegistrationIntroFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, keyProviderSource, loginProviderSource, viewModelFactoryProvider, paidFeatureStorageProvider);
  }

  @Override
  public void injectMembers(SubscriptionRegistrationIntroFragment instance) {
    // Base fields are filled before subclass fields. The base logger is set through
    // injectMultiplatformLogger, whereas the activity injector uses injectLogger for the same
    // logger type.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, keyProviderSource.get());
    // loginProvider is injected before subscriptionViewModelFactory even though its helper is
    // declared last. This call order, not declaration order, decides which provider runs first.
    injectLoginProvider(instance, loginProviderSource.get());
    injectSubscriptionViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment.subscriptionViewModelFactory")
  public static void injectSubscriptionViewModelFactory(SubscriptionRegistrationIntroFragment instance,
      SubscriptionViewModelFactory subscriptionViewModelFactory) {
    // Plain field assignment, so the target field must be visible from this package. The signature
    // annotation names that field for Dagger.
    instance.subscriptionViewModelFactory = subscriptionViewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment.paidFeatureStorage")
  public static void injectPaidFeatureStorage(SubscriptionRegistrationIntroFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    // Overwrites any previous value without checking it, so a null from the provider is stored as
    // null.
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  @InjectedFieldSignature("com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment.loginProvider")
  public static void injectLoginProvider(SubscriptionRegistrationIntroFragment instance,
      LoginProvider loginProvider) {
    // Like the other helpers, it can also be called directly, outside injectMembers, to set
    // loginProvider on an instance.
    instance.loginProvider = loginProvider;
  }
}
