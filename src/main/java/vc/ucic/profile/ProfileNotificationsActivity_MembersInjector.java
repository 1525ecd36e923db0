/*
 * Fills the dependencies of a ProfileNotificationsActivity: seven fields set through
 * BaseActivity's injector and one view model factory of its own. injectMembers reads each of the
 * eight providers and passes the values on, the first seven to BaseActivity_MembersInjector's
 * static setters and the last to injectViewModelFactory here. The profile component also calls
 * injectViewModelFactory directly, handing it a factory it built itself rather than one from a
 * provider.
 */
package vc.ucic.profile;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.profile.model.ProfileViewModelFactory;

public final class ProfileNotificationsActivity_MembersInjector implements MembersInjector<ProfileNotificationsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  /**
   * Provides the activity's ProfileViewModelFactory; the other seven providers feed fields that
   * are set through BaseActivity's injector.
   */
  public final Provider<ProfileViewModelFactory> viewModelFactoryProvider;

  /**
   * Parameters are positional, and create passes them in this same order. Adding a dependency
   * therefore means changing the constructor, create and injectMembers together.
   */
  public ProfileNotificationsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ProfileViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileNotificationsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ProfileViewModelFactory> viewModelFactoryProvider) {
    return new ProfileNotificationsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider);
  }

  /**
   * Base-class fields are set first and the activity's own factory last, each value fetched from
   * its provider right before its setter. A provider that throws stops injection with the
   * remaining fields unset.
   */
  @Override
  public void injectMembers(ProfileNotificationsActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain field write with no null check. The profile component calls this with a
   * ProfileViewModelFactory it creates fresh for each injection.
   */
  public static void injectViewModelFactory(ProfileNotificationsActivity instance,
      ProfileViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
