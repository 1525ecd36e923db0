/*
 * Fills the injectable fields of an ExtendedEditionDialog from ten providers. injectMembers first
 * passes seven values to BaseFragment_MembersInjector's static inject methods. It then assigns the
 * three fields declared on the dialog itself through the static inject methods below. Providers
 * are stored at construction and queried only when injectMembers runs, once per provider per call,
 * so a second call replaces every field with freshly obtained values.
 */
package com.rennomex.more;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class ExtendedEditionDialog_MembersInjector implements MembersInjector<ExtendedEditionDialog> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<MoreModelFactory> viewModelFactoryProvider;

  /**
   * Keeps the providers unopened; none of them is called until injectMembers runs, so constructing
   * this injector asks for no dependencies.
   */
  public ExtendedEditionDialog_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MoreModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns the injector typed only as the MembersInjector interface, so callers rely on
   * injectMembers alone. Its arguments go to the constructor unchanged and in the same order.
   */
  public static MembersInjector<ExtendedEditionDialog> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MoreModelFactory> viewModelFactoryProvider) {
    return new ExtendedEditionDialog_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, paidFeatureStorageProvider, multiplatformEnvironmentProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ExtendedEditionDialog instance) {
    // The members handled by BaseFragment_MembersInjector are set before the dialog's own three
    // fields. Each provider is asked once, in the listed order, so a provider that throws leaves
    // every field after it at its previous value.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so paidFeatureStorage on ExtendedEditionDialog must not be private.
   * Because this method is public and static, it can also set that one field on its own, without
   * going through the providers.
   */
  public static void injectPaidFeatureStorage(ExtendedEditionDialog instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  public static void injectMultiplatformEnvironment(ExtendedEditionDialog instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }

  /**
   * Overwrites any earlier value without a check; a null argument is stored as is.
   */
  public static void injectViewModelFactory(ExtendedEditionDialog instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
