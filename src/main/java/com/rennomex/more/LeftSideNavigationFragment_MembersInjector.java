/*
 * Injects a LeftSideNavigationFragment with ten dependencies supplied as Providers. create and the
 * constructor just keep these. injectMembers resolves them in parameter order: the first seven are
 * handed to BaseFragment_MembersInjector's static setters, and the last three are assigned by this
 * class's static inject methods. Each of those methods writes one fragment field.
 */
package com.rennomex.more;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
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

@QualifierMetadata
@DaggerGenerated
public final class LeftSideNavigationFragment_MembersInjector implements MembersInjector<LeftSideNavigationFragment> {
  /**
   * These seven base providers match the first seven held by the home-screen fragment injectors,
   * in the same order.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  /**
   * This LogoutService provider is stored in the fragment's logout field.
   */
  private final Provider<LogoutService> logoutProvider;

  private final Provider<MoreModelFactory> moreModelFactoryProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * The constructor only stores references. A null provider is not rejected here but fails at its
   * get() call in injectMembers.
   */
  public LeftSideNavigationFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider, Provider<LogoutService> logoutProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.logoutProvider = logoutProvider;
    this.moreModelFactoryProvider = moreModelFactoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  /**
   * This factory is equivalent to the constructor. The LogoutService provider sits between the security
   * key provider and the model factory provider.
   */
  public static MembersInjector<LeftSideNavigationFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider, Provider<LogoutService> logoutProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    // The parameter types are all distinct, so a misordered argument fails to compile.
    return new LeftSideNavigationFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, jobLauncherProvider, securityKeyProviderProvider, logoutProvider, moreModelFactoryProvider, paidFeatureStorageProvider);
  }

  @Override
  public void injectMembers(LeftSideNavigationFragment instance) {
    // Seven values are resolved and passed to BaseFragment_MembersInjector one by one. Each get()
    // happens just before its setter call.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // The three fields owned by this fragment come after the base ones. Of ten injections,
    // positions eight to ten are made here.
    injectLogout(instance, logoutProvider.get());
    injectViewModelFactory(instance, moreModelFactoryProvider.get());
    // A provider that throws stops injection at that point, and earlier assignments stay in place.
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
  }

  /**
   * The direct write needs the logout field to be accessible from this package. Because the method
   * is public static, it can also be called on its own.
   */
  @InjectedFieldSignature("com.rennomex.more.LeftSideNavigationFragment.logout")
  public static void injectLogout(LeftSideNavigationFragment instance, LogoutService logout) {
    instance.logout = logout;
  }

  @InjectedFieldSignature("com.rennomex.more.LeftSideNavigationFragment.viewModelFactory")
  public static void injectViewModelFactory(LeftSideNavigationFragment instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.rennomex.more.LeftSideNavigationFragment.paidFeatureStorage")
  public static void injectPaidFeatureStorage(LeftSideNavigationFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }
}
