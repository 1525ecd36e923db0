/*
 * Fills the injectable fields of a ReferralSettingsActivity from ten stored providers.
 * injectMembers asks each provider once per call: seven values go through
 * BaseActivity_MembersInjector's static setters and three through this class's static setters,
 * which write the activity's own fields. Two providers share the MultiplatformLogger type. One
 * feeds the base-activity logger and the other the activity's multiplatformLogger field, so the
 * compiler cannot tell them apart if their positions swap.
 */
package com.rennomex.referral;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.referral.viewmodel.ReferralModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class ReferralSettingsActivity_MembersInjector implements MembersInjector<ReferralSettingsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ReferralModelFactory> referralModelFactoryProvider;

  /**
   * The second MultiplatformLogger provider, ninth in the parameter lists. It reaches only the
   * activity's multiplatformLogger field, while multiplatformLoggerProvider, fourth, reaches the
   * base-activity logger.
   */
  public final Provider<MultiplatformLogger> secondaryLoggerProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Arguments four and nine are both Provider<MultiplatformLogger>. Passing the same provider in
   * both slots is allowed and gives both fields values from one source.
   */
  public ReferralSettingsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider,
      Provider<MultiplatformLogger> secondaryLoggerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.referralModelFactoryProvider = referralModelFactoryProvider;
    this.secondaryLoggerProvider = secondaryLoggerProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  /**
   * Same argument order as the constructor. The result is typed as MembersInjector, so callers
   * reach only injectMembers through it.
   */
  public static MembersInjector<ReferralSettingsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider,
      Provider<MultiplatformLogger> secondaryLoggerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new ReferralSettingsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, multiplatformLoggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, referralModelFactoryProvider, secondaryLoggerProvider, multiplatformCoroutinesProvider);
  }

  @Override
  public void injectMembers(ReferralSettingsActivity instance) {
    // Base-activity fields are filled before the activity's own. If a provider throws partway,
    // every field after it in this list keeps its previous value.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    // Uses the first logger provider. The second is read separately below, so the two fields can
    // hold different loggers.
    BaseActivity_MembersInjector.injectLogger(instance, multiplatformLoggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, referralModelFactoryProvider.get());
    // This is a separate provider call, so if both logger providers return one shared instance,
    // the base and activity fields point at the same object.
    injectMultiplatformLogger(instance, secondaryLoggerProvider.get());
    injectMultiplatformCoroutines(instance, multiplatformCoroutinesProvider.get());
  }

  public static void injectViewModelFactory(ReferralSettingsActivity instance,
      ReferralModelFactory viewModelFactory) {
    // Direct field write, so viewModelFactory must stay accessible from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMultiplatformLogger(ReferralSettingsActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  /**
   * Each static setter can be called alone to set one field without running the full injection.
   */
  public static void injectMultiplatformCoroutines(ReferralSettingsActivity instance,
      MultiplatformCoroutines multiplatformCoroutines) {
    instance.multiplatformCoroutines = multiplatformCoroutines;
  }
}
