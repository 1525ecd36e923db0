/*
 * Fills the injected fields of a NotificationSettingsFragment through Dagger's MembersInjector
 * contract. The constructor, or the static create factory, stores one Provider per dependency.
 * injectMembers later pulls a value from each provider it uses and writes it into the fragment:
 * first the base-class fields, through the shared BaseFragment_MembersInjector setters, then the
 * fragment's own field, through injectViewModelFactory. Values are fetched at injection time, not
 * when the injector is built, so the providers decide whether each call gets a fresh or a shared
 * instance.
 */
package vc.ucic.profile;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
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
import vc.ucic.profile.model.ProfileViewModelFactory;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@DaggerGenerated
@QualifierMetadata
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<ProfileViewModelFactory> profileViewModelFactoryProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public NotificationSettingsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ProfileViewModelFactory> profileViewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.profileViewModelFactoryProvider = profileViewModelFactoryProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<Logger> loggerProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ProfileViewModelFactory> profileViewModelFactoryProvider) {
    return new NotificationSettingsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderProvider, profileViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // Base-class fields are filled before the subclass's own field, so the fragment's
    // viewModelFactory is set last.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // Going through the static setter keeps one write path for this field, shared with any code
    // that injects it directly.
    injectViewModelFactory(instance, profileViewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory must stay accessible from this package; the
   * annotation names that field by its fully qualified name.
   */
  @InjectedFieldSignature("vc.ucic.profile.NotificationSettingsFragment.viewModelFactory")
  public static void injectViewModelFactory(NotificationSettingsFragment instance,
      ProfileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
