/*
 * Builds a BiasDialogActivity's injected members for the Dagger graph. Its eight providers are
 * captured when the injector is created, but none is asked for a value until injectMembers runs.
 * At that point, seven members declared on the shared base activity are filled in through
 * BaseActivity_MembersInjector's static helpers. The activity's own view-model factory is set
 * last. Each injection fetches a fresh value from every provider, so what the activity receives
 * depends on how those providers are scoped elsewhere in the graph.
 */
package vc.ucic.bias;

import com.rennomex.alerts.model.ViewModelFactory;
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

public final class BiasDialogActivity_MembersInjector implements MembersInjector<BiasDialogActivity> {
  /**
   * Only a handle to a value is held in each provider field; the value itself is fetched inside
   * injectMembers, never in the constructor.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public BiasDialogActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point used for wiring; it does nothing beyond calling the constructor with the
   * same eight providers.
   */
  public static MembersInjector<BiasDialogActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new BiasDialogActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BiasDialogActivity instance) {
    // The base-activity members are assigned before the view-model factory, one provider call
    // each; if a provider throws, every member after it is left unassigned.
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
   * Writes the field directly, so viewModelFactory must remain visible to this package.
   * injectMembers reuses this helper as its final step.
   */
  public static void injectViewModelFactory(BiasDialogActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
