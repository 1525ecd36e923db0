/*
 * Assigns six dependencies into a BaseDragActivity, the same set and order as the BaseActivity
 * injector but without the security key provider. The constructor and create only keep references
 * to the providers. injectMembers pulls one value from each stored provider at call time and
 * passes it to a static setter for that field.
 */
package vc.ucic;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class BaseDragActivity_MembersInjector implements MembersInjector<BaseDragActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Keeps the providers as given and calls none of them here, so a wrong or null provider only
   * shows up at injection time.
   */
  public BaseDragActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
  }

  public static MembersInjector<BaseDragActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider) {
    return new BaseDragActivity_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider, navigationProvider, jobLauncherProvider);
  }

  /**
   * Follows the field order above. If a get() throws, the fields after it stay unassigned while
   * those before it keep their new values.
   */
  @Override
  public void injectMembers(BaseDragActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectApi(instance, apiProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectJobLauncher(instance, jobLauncherProvider.get());
  }

  /**
   * Public and static, so it can be called without an instance of this injector. Like every setter
   * here, it is a single field write that accepts null.
   */
  public static void injectPreferences(BaseDragActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(BaseDragActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectApi(BaseDragActivity instance, ApiEndPoint api) {
    instance.api = api;
  }

  public static void injectLogger(BaseDragActivity instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigation(BaseDragActivity instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  /**
   * A null jobLauncher is stored as it is, because nothing here checks the value.
   */
  public static void injectJobLauncher(BaseDragActivity instance, JobLauncher jobLauncher) {
    instance.jobLauncher = jobLauncher;
  }
}
