/*
 * Fills the injectable fields of a RecomendActivity from eight Providers, which the constructor or
 * create stores without calling. Nothing is produced until injectMembers runs. It then takes one
 * value from each provider in a fixed order, hands the first seven to the static setters of
 * BaseActivity_MembersInjector, and writes the ReferralModelFactory itself through
 * injectViewModelFactory. Each injectMembers call queries every provider again, so whether the
 * activity gets shared or fresh objects depends only on the providers passed in.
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
public final class RecomendActivity_MembersInjector implements MembersInjector<RecomendActivity> {
  /**
   * Providers are held for the injector's lifetime and are read only inside injectMembers.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<ReferralModelFactory> referralModelFactoryProvider;

  public RecomendActivity_MembersInjector(Provider<Preferences> preferencesProvider,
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
   * Same as calling the constructor, with the eight providers in the same order.
   */
  public static MembersInjector<RecomendActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> referralModelFactoryProvider) {
    return new RecomendActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, referralModelFactoryProvider);
  }

  /**
   * Providers are read one after another. If any get() throws, the fields already set stay set,
   * and the later ones, including viewModelFactory, are left untouched.
   */
  @Override
  public void injectMembers(RecomendActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, referralModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this setter writes, so it must follow any rename of
   * viewModelFactory in RecomendActivity.
   */
  @InjectedFieldSignature("com.rennomex.referral.RecomendActivity.viewModelFactory")
  public static void injectViewModelFactory(RecomendActivity instance,
      ReferralModelFactory viewModelFactory) {
    // This is a plain field assignment, so the field must be visible from this package; the value
    // is stored with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
