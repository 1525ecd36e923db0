/*
 * Fills the seven dependency fields declared on BaseJob, as a Dagger MembersInjector. create
 * stores seven Providers, and injectMembers pulls one value from each per call and passes it to a
 * matching static setter that assigns the field directly. The setters are public and static so
 * that the injectors for BaseJob subtypes, such as GeoSingleUpdateJob and ReloginJob, can reuse
 * them to fill inherited fields before setting their own.
 */
package vc.ucic.jobs;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.endpoints.UpdateApi;
import vc.ucic.navigation.JobLauncher;

public final class BaseJob_MembersInjector implements MembersInjector<BaseJob> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<UpdateApi> updateApiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  /**
   * Private; create is the only entry point, and building the injector resolves no dependency,
   * because the providers are kept untouched until injectMembers runs.
   */
  private BaseJob_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<UpdateApi> updateApiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<LogoutService> logoutServiceProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.updateApiProvider = updateApiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<BaseJob> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<UpdateApi> updateApiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<LogoutService> logoutServiceProvider) {
    return new BaseJob_MembersInjector(preferencesProvider, configProvider, apiProvider, updateApiProvider, loggerProvider, jobLauncherProvider, logoutServiceProvider);
  }

  @Override
  public void injectMembers(BaseJob instance) {
    // Values are fetched lazily and in field order, so each get() runs just before its assignment;
    // whatever a provider returns, null included, lands in the field unchecked, and if one get()
    // throws, the fields after it stay unset.
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectApi(instance, apiProvider.get());
    injectUpdateApi(instance, updateApiProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectJobLauncher(instance, jobLauncherProvider.get());
    injectLogoutService(instance, logoutServiceProvider.get());
  }

  /**
   * Each setter writes a field declared on BaseJob, so it accepts any BaseJob subtype; passing a
   * null instance throws a NullPointerException.
   */
  public static void injectPreferences(BaseJob instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(BaseJob instance, Config config) {
    instance.config = config;
  }

  public static void injectApi(BaseJob instance, ApiEndPoint api) {
    instance.api = api;
  }

  public static void injectUpdateApi(BaseJob instance, UpdateApi updateApi) {
    instance.updateApi = updateApi;
  }

  public static void injectLogger(BaseJob instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectJobLauncher(BaseJob instance, JobLauncher jobLauncher) {
    instance.jobLauncher = jobLauncher;
  }

  /**
   * Last of the seven setters; the order of calls in injectMembers, not the order of these
   * methods, decides when each field is written.
   */
  public static void injectLogoutService(BaseJob instance, LogoutService logoutService) {
    instance.logoutService = logoutService;
  }
}
