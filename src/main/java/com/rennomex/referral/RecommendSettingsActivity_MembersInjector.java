/*
 * Fills the injectable fields of a RecommendSettingsActivity from nine stored providers.
 * injectMembers reads each provider once per call. The first seven values go to fields set through
 * BaseActivity_MembersInjector's static setters, and the last two are written straight into the
 * activity by this class's own static setters. The constructor and create only hold the providers,
 * so no dependency is requested until injectMembers runs, and each run requests all nine again.
 */
package com.rennomex.referral;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.referral.viewmodel.ReferralModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class RecommendSettingsActivity_MembersInjector implements MembersInjector<RecommendSettingsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ReferralModelFactory> referralModelFactoryProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  /**
   * Parameter order here matches create and the order injectMembers uses. No provider is called
   * and none is checked for null.
   */
  public RecommendSettingsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.referralModelFactoryProvider = referralModelFactoryProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * Returns the concrete injector typed as the MembersInjector interface, so callers see only
   * injectMembers through it.
   */
  public static MembersInjector<RecommendSettingsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new RecommendSettingsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, multiplatformLoggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, referralModelFactoryProvider, betaMembershipProvider);
  }

  @Override
  public void injectMembers(RecommendSettingsActivity instance) {
    // The base-activity fields are set first, in constructor order. If any provider throws, the
    // fields later in this list stay unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, multiplatformLoggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The ReferralModelFactory goes into the field named viewModelFactory, so provider and field
    // are matched by type, not by name.
    injectViewModelFactory(instance, referralModelFactoryProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  public static void injectViewModelFactory(RecommendSettingsActivity instance,
      ReferralModelFactory viewModelFactory) {
    // Assigns the activity field directly, so that field must stay accessible from this package;
    // making it private would break this line.
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Can be called on its own to replace only the beta membership value, without touching the other
   * eight fields.
   */
  public static void injectBetaMembership(RecommendSettingsActivity instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }
}
