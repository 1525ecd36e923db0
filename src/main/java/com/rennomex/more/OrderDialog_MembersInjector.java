/*
 * Fills the injectable fields of an OrderDialog from nine providers. Seven values go to
 * BaseFragment_MembersInjector's static inject methods, and the last two, a MoreModelFactory and
 * an AppPreferences, are assigned to the dialog's own fields. Providers are held from
 * construction, and each is queried once per injectMembers call, in the listed order. The
 * structure matches the ExtendedEditionDialog injector and differs only in which of the dialog's
 * own fields are filled.
 */
package com.rennomex.more;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class OrderDialog_MembersInjector implements MembersInjector<OrderDialog> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<MoreModelFactory> viewModelFactoryProvider;

  /**
   * AppPreferences is a different type from the Preferences provided above. Both are injected:
   * this one into the dialog's own field, the other through the base-fragment step.
   */
  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The parameter order must match create and every caller. All nine Provider types differ here,
   * so a swapped argument fails to compile rather than slipping through unnoticed.
   */
  public OrderDialog_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MoreModelFactory> viewModelFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<OrderDialog> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MoreModelFactory> viewModelFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new OrderDialog_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(OrderDialog instance) {
    // Base-fragment members come first and the dialog's own fields last. A provider that throws
    // stops the sequence, so the fields after it keep their earlier values.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Direct assignment requires OrderDialog.viewModelFactory to be visible from this package. The
   * new value replaces any earlier one without a check.
   */
  public static void injectViewModelFactory(OrderDialog instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same pattern as injectViewModelFactory: a plain field write with no null check.
   */
  public static void injectAppPreferences(OrderDialog instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
