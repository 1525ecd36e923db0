/*
 * Fills the injectable fields of a ReferralActivity from eight Dagger providers. create stores the
 * providers, and each later injectMembers call asks every provider for a value and writes it into
 * the activity. The seven fields declared for the base activity go through
 * BaseActivity_MembersInjector first, then the activity's own viewModelFactory is set. The
 * providers are only read and never replaced, so one injector can be reused for many activities.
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

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReferralActivity_MembersInjector implements MembersInjector<ReferralActivity> {
  // Each provider is asked for a value once per injectMembers call. Whether it hands back a shared
  // object or a fresh one depends on how that provider was built, not on this class.
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<ReferralModelFactory> viewModelFactoryProvider;

  // Private, so instances come only from create.
  private ReferralActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // The eight parameter types are all different, so passing the providers in the wrong order fails
  // to compile rather than mixing them up.
  public static MembersInjector<ReferralActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ReferralModelFactory> viewModelFactoryProvider) {
    return new ReferralActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
  }

  // Static, so the field can be set without an injector instance. The annotation records the fully
  // qualified field it writes. The direct assignment means viewModelFactory must be visible from
  // this package, and the field receives whatever value is passed, null included.
  @InjectedFieldSignature("com.rennomex.referral.ReferralActivity.viewModelFactory")
  public static void injectViewModelFactory(ReferralActivity instance,
      ReferralModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // The base-class fields are set first, in the order listed, and the activity's own
  // viewModelFactory comes last. Nothing is read back from the activity.
  @Override
  public void injectMembers(ReferralActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
