/*
 * Fills the dependency fields of a BaseActivity from seven Dagger providers. The constructor and
 * create only store the providers, and nothing is fetched until injectMembers runs. injectMembers
 * calls get() on each provider once, in the order the fields are declared, and hands each result
 * to a static method that assigns one field. These static methods are public, so other injectors
 * can reuse them; SplashActivity_MembersInjector does this for its inherited fields.
 */
package vc.ucic;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * Stores the providers exactly as passed, with no null checks, so a null provider only fails
   * with a NullPointerException when injectMembers calls get() on it.
   */
  public BaseActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
  }

  /**
   * A static factory that does the same as the constructor, with its result typed as the
   * MembersInjector interface so callers need not name this class.
   */
  public static MembersInjector<BaseActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider) {
    return new BaseActivity_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider);
  }

  /**
   * Each get() runs at injection time, so injecting the same instance again reassigns every field.
   * If one get() throws, the fields set before it keep their new values and the later ones are
   * left as they were.
   */
  @Override
  public void injectMembers(BaseActivity instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectApi(instance, apiProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectJobLauncher(instance, jobLauncherProvider.get());
    injectSecurityKeyProvider(instance, securityKeyProvider.get());
  }

  /**
   * Writes the field directly, so preferences on BaseActivity must not be private and must be
   * reachable from package vc.ucic; the same holds for every field set below.
   */
  public static void injectPreferences(BaseActivity instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(BaseActivity instance, Config config) {
    instance.config = config;
  }

  public static void injectApi(BaseActivity instance, ApiEndPoint api) {
    instance.api = api;
  }

  public static void injectLogger(BaseActivity instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigation(BaseActivity instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectJobLauncher(BaseActivity instance, JobLauncher jobLauncher) {
    instance.jobLauncher = jobLauncher;
  }

  /**
   * The last of the seven fields. SplashActivity's injector calls this same method before it sets
   * its own fields.
   */
  public static void injectSecurityKeyProvider(BaseActivity instance,
      SecurityKeyProvider securityKeyProvider) {
    instance.securityKeyProvider = securityKeyProvider;
  }
}
