/*
 * Fills the dependency fields of an EditionsActivity from Dagger providers. Nine providers are
 * stored when the injector is built. When injectMembers runs, it takes one value from each
 * provider. Seven of those values go to the shared BaseActivity_MembersInjector helpers. The
 * remaining two are assigned to the activity's own viewModelFactory and multiplatformEnvironment
 * fields through this class's static helpers. Nothing is resolved before injectMembers, so the
 * activity must be injected before it touches these fields.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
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
public final class EditionsActivity_MembersInjector implements MembersInjector<EditionsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderSource;

  // Although the provider is for MoreModelFactory, its value is stored in the activity field
  // called viewModelFactory by injectViewModelFactory.
  public final Provider<MoreModelFactory> moreModelFactoryProvider;

  // Second activity-specific provider. It feeds the multiplatformEnvironment field.
  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public EditionsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.moreModelFactoryProvider = moreModelFactoryProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
  }

  // Static factory that forwards all nine providers to the constructor, in the same order.
  public static MembersInjector<EditionsActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    return new EditionsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderSource, moreModelFactoryProvider, multiplatformEnvironmentProvider);
  }

  @Override
  public void injectMembers(EditionsActivity instance) {
    // The get() calls run in order at injection time. A provider that throws leaves this and all
    // later fields unset, including the two activity-specific ones.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    // The two activity-specific assignments follow the base ones, and neither depends on the
    // other.
    injectViewModelFactory(instance, moreModelFactoryProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
  }

  // Static helper that writes the factory straight into the field with no null check.
  public static void injectViewModelFactory(EditionsActivity instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // Static helper that assigns the environment as given, so it can also be used without an
  // injector instance.
  public static void injectMultiplatformEnvironment(EditionsActivity instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
