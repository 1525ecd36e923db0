/*
 * Fills the injected members of a GroundVideoActivity from eight providers handed over once at
 * construction. injectMembers asks each provider for a value on every call. It writes the seven
 * base-activity members through BaseActivity_MembersInjector before setting the activity's own
 * viewModelFactory field, so base members are in place before the subclass one. Whether a provider
 * returns a new or a shared instance depends on how that provider was built, not on this class.
 */
package com.rennomex.ucicvideo;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.ucicvideo.model.VideoViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
public final class GroundVideoActivity_MembersInjector implements MembersInjector<GroundVideoActivity> {
  /**
   * Providers are kept rather than values, so no dependency is obtained until injectMembers runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderSource;

  private final Provider<VideoViewModelFactory> viewModelFactoryProvider;

  /**
   * Each argument is stored unchanged in the field of the same role; the constructor itself calls
   * no provider.
   */
  public GroundVideoActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<VideoViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * A static factory that passes its arguments to the constructor in unchanged order and returns
   * the result as the MembersInjector interface.
   */
  public static MembersInjector<GroundVideoActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<VideoViewModelFactory> viewModelFactoryProvider) {
    return new GroundVideoActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderSource, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GroundVideoActivity instance) {
    // Each get() runs here in sequence, so if a provider throws, members earlier in this list are
    // already set and later ones, including viewModelFactory, are not.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    // The activity's own field comes last, after all seven base members.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes. The method is static, so
   * that one field can be set without building the whole injector.
   */
  @InjectedFieldSignature("com.rennomex.ucicvideo.GroundVideoActivity.viewModelFactory")
  public static void injectViewModelFactory(GroundVideoActivity instance,
      VideoViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory in GroundVideoActivity cannot be private.
    // The value is stored as given, with no null check.
    instance.viewModelFactory = viewModelFactory;
  }
}
