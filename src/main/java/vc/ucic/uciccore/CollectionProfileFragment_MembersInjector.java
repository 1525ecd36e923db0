/*
 * Fills the dependency fields of a CollectionProfileFragment from Dagger providers. The
 * constructor or create stores eight providers, and injectMembers later reads each one once. Seven
 * values go through the shared BaseFragment_MembersInjector helpers, and the last one is assigned
 * to the fragment's own configRepository field. The parameter order differs from the matching
 * activity injector, with Navigation before ApiEndPoint. Because every provider has a distinct
 * type, a swapped argument fails to compile instead of crossing wires.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CollectionProfileFragment_MembersInjector implements MembersInjector<CollectionProfileFragment> {
  // Providers are kept instead of values, so nothing is resolved until injection, and every
  // injectMembers call asks the binding again.
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderSource;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public CollectionProfileFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  // Static factory that forwards to the constructor with its parameters in the same order.
  public static MembersInjector<CollectionProfileFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new CollectionProfileFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProviderSource, configRepositoryProvider);
  }

  @Override
  public void injectMembers(CollectionProfileFragment instance) {
    // Values are fetched and assigned one at a time in this order, so a failing provider leaves
    // every field after it unset.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    // The fragment helper for the logger is injectMultiplatformLogger, where the activity helper
    // is named injectLogger.
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  // Writes the single field directly and performs no null check. It is static so it can be called
  // without an injector instance.
  public static void injectConfigRepository(CollectionProfileFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
