/*
 * Fills the dependency fields of a DisplaySettingsActivity from Dagger providers. Seven of the
 * eight providers feed the shared BaseActivity_MembersInjector helpers. The eighth supplies a
 * MainViewModelFactory for the activity's own viewModelFactory field. Providers are only stored at
 * construction. Values are pulled when injectMembers runs, which has to happen before the activity
 * uses any of these fields.
 */
package vc.ucic.uciccore;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisplaySettingsActivity_MembersInjector implements MembersInjector<DisplaySettingsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderSource;

  // The only provider here that is not shared with the base helpers. Its value lands in the
  // activity's viewModelFactory field.
  public final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public DisplaySettingsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory equivalent to calling the constructor, taking its arguments in the same
  // positional order.
  public static MembersInjector<DisplaySettingsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new DisplaySettingsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderSource, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(DisplaySettingsActivity instance) {
    // Each get() is called at this point in turn, so a provider that throws stops the sequence and
    // leaves later fields unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    // The activity-specific field is set after all the base-class fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Public and static so the assignment can be used on its own. It stores the given factory as is,
  // null included.
  public static void injectViewModelFactory(DisplaySettingsActivity instance,
      MainViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
