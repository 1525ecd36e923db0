/*
 * Fills the dependency fields of a CollectionProfileActivity from Dagger providers. The eight
 * providers are stored when the injector is built, directly or through create, and nothing is
 * fetched until injectMembers runs. That call takes one value from each provider and passes seven
 * of them to the shared BaseActivity_MembersInjector helpers. It then assigns the activity's own
 * configRepository field. The activity has to be injected before it reads any of these fields,
 * because they stay unset until then.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.ConfigRepository;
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
public final class CollectionProfileActivity_MembersInjector implements MembersInjector<CollectionProfileActivity> {
  // Providers are held instead of values, so each injectMembers call fetches from the binding
  // again. Whether that gives a new or a shared object depends on how the binding is scoped.
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderSource;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public CollectionProfileActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSource = securityKeyProviderSource;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  // Static factory that only forwards to the constructor, taking its parameters in the same order.
  public static MembersInjector<CollectionProfileActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSource,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new CollectionProfileActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderSource, configRepositoryProvider);
  }

  @Override
  public void injectMembers(CollectionProfileActivity instance) {
    // The get() calls run here, one after another in this order. A provider that throws stops
    // injection part way and leaves the later fields unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSource.get());
    // The one field declared for this activity itself is assigned last, through this injector's
    // own helper and not a base-class one.
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  // Public and static so the single assignment can be reused without building a full injector. It
  // writes whatever value it is given, null included.
  public static void injectConfigRepository(CollectionProfileActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
