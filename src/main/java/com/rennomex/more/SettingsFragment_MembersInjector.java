/*
 * Sets the injected fields of a SettingsFragment from stored providers. injectMembers first fills
 * the fields the fragment inherits, through BaseFragment_MembersInjector's static helpers. It then
 * fills the three fields declared on SettingsFragment through this class's own static inject
 * methods. Each provider it uses is asked for a value once per injectMembers call, in a fixed
 * order.
 */
package com.rennomex.more;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Logger;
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
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<LogoutService> logoutProvider;

  private final Provider<MoreModelFactory> moreModelFactoryProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs, so constructing
   * the injector has no side effects on the providers.
   */
  public SettingsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<LogoutService> logoutProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.logoutProvider = logoutProvider;
    this.moreModelFactoryProvider = moreModelFactoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  /**
   * Static factory with the same argument order as the constructor; callers must pass the
   * providers in exactly this order, because several share no type that would catch a swap at
   * compile time only when their generic types differ.
   */
  public static MembersInjector<SettingsFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<LogoutService> logoutProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new SettingsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, logoutProvider, moreModelFactoryProvider, paidFeatureStorageProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The remaining three assignments target fields declared on SettingsFragment itself, each
    // through its own public static method.
    injectLogout(instance, logoutProvider.get());
    injectViewModelFactory(instance, moreModelFactoryProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
  }

  /**
   * Writes the field directly, so SettingsFragment.logout must be visible from this package; the
   * annotation records which field the method fills.
   */
  @InjectedFieldSignature("com.rennomex.more.SettingsFragment.logout")
  public static void injectLogout(SettingsFragment instance, LogoutService logout) {
    instance.logout = logout;
  }

  /**
   * The factory is assigned as given; if its provider returns null, the field is left null with no
   * check here.
   */
  @InjectedFieldSignature("com.rennomex.more.SettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(SettingsFragment instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Last assignment in injectMembers, so once it runs every field handled by this injector is set.
   */
  @InjectedFieldSignature("com.rennomex.more.SettingsFragment.paidFeatureStorage")
  public static void injectPaidFeatureStorage(SettingsFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }
}
