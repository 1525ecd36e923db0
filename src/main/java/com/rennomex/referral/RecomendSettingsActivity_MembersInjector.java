/*
 * Fills the injectable fields of a RecomendSettingsActivity, using the same eight kinds of
 * dependency as the plain referral activity. The constructor and create only store the Providers.
 * injectMembers then reads each one once, in a fixed order, passing preferences, config, API
 * endpoint, logger, navigation, job launcher and security key provider to the static setters in
 * BaseActivity_MembersInjector. Last, it assigns the ReferralModelFactory through
 * injectViewModelFactory. Calling injectMembers twice queries every provider twice and overwrites
 * the earlier values.
 */
package com.rennomex.referral;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.referral.viewmodel.ReferralModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@DaggerGenerated
@QualifierMetadata
public final class RecomendSettingsActivity_MembersInjector implements MembersInjector<RecomendSettingsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Read last in injectMembers, after all the values passed to BaseActivity_MembersInjector have
   * been set.
   */
  public final Provider<ReferralModelFactory> referralModelFactoryProvider;

  public RecomendSettingsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.referralModelFactoryProvider = referralModelFactoryProvider;
  }

  /**
   * Static entry point equal to the constructor; the argument order matches it exactly.
   */
  public static MembersInjector<RecomendSettingsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider) {
    return new RecomendSettingsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, referralModelFactoryProvider);
  }

  @Override
  public void injectMembers(RecomendSettingsActivity instance) {
    // Each get() happens only here, so a provider that fails throws out of injectMembers and
    // leaves the fields after it unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // Unlike the lines above, this field is set by this class's own setter rather than by
    // BaseActivity_MembersInjector.
    injectViewModelFactory(instance, referralModelFactoryProvider.get());
  }

  /**
   * The annotation records which field the setter targets and must match the field name in
   * RecomendSettingsActivity.
   */
  @InjectedFieldSignature("com.rennomex.referral.RecomendSettingsActivity.viewModelFactory")
  public static void injectViewModelFactory(RecomendSettingsActivity instance,
      ReferralModelFactory viewModelFactory) {
    // Direct assignment with no null check; the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
