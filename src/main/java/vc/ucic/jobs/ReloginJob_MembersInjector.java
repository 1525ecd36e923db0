/*
 * Fills a ReloginJob with ten dependencies as a Dagger MembersInjector. Seven Providers match
 * those of BaseJob_MembersInjector, and injectMembers fills those inherited fields through that
 * class's static setters. Then it sets ReloginJob's own coroutine scope provider, HTTP client
 * configurator and local preferences repository. One value is pulled from each provider per
 * injectMembers call, and none when the injector is created.
 */
package vc.ucic.jobs;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.endpoints.UpdateApi;
import vc.ucic.navigation.JobLauncher;

public final class ReloginJob_MembersInjector implements MembersInjector<ReloginJob> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<UpdateApi> updateApiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  /**
   * Yields a CoroutineScopeProvider object; the job field of the same name receives that object
   * from get(), not this Dagger Provider around it.
   */
  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  private final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  /**
   * Private; only create builds it, and storing the providers triggers no lookup.
   */
  private ReloginJob_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<UpdateApi> updateApiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<LogoutService> logoutServiceProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.updateApiProvider = updateApiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
  }

  public static MembersInjector<ReloginJob> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<UpdateApi> updateApiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<LogoutService> logoutServiceProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider) {
    // Arguments are positional, but each has a distinct type argument, so putting two in the wrong
    // slots is a compile error.
    return new ReloginJob_MembersInjector(preferencesProvider, configProvider, apiProvider, updateApiProvider, loggerProvider, jobLauncherProvider, logoutServiceProvider, coroutineScopeProvider, httpClientConfiguratorProvider, localPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(ReloginJob instance) {
    // Inherited BaseJob fields are filled first through the shared static setters, which accept a
    // ReloginJob only because it is assignable to BaseJob.
    BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseJob_MembersInjector.injectConfig(instance, configProvider.get());
    BaseJob_MembersInjector.injectApi(instance, apiProvider.get());
    BaseJob_MembersInjector.injectUpdateApi(instance, updateApiProvider.get());
    BaseJob_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseJob_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseJob_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
    // The three ReloginJob fields follow in this order; if an earlier get() throws, they remain
    // unset, and any null a provider returns is stored unchecked.
    injectCoroutineScopeProvider(instance, coroutineScopeProvider.get());
    injectHttpClientConfigurator(instance, httpClientConfiguratorProvider.get());
    injectLocalPreferencesRepository(instance, localPreferencesRepositoryProvider.get());
  }

  public static void injectCoroutineScopeProvider(ReloginJob instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Writes the field directly, so httpClientConfigurator, like the other two fields set here, must
   * be visible within this package; a null instance throws a NullPointerException.
   */
  public static void injectHttpClientConfigurator(ReloginJob instance,
      HttpClientConfigurator httpClientConfigurator) {
    instance.httpClientConfigurator = httpClientConfigurator;
  }

  /**
   * Reached last in injectMembers, so this field is written only after every other dependency of
   * the job has been assigned.
   */
  public static void injectLocalPreferencesRepository(ReloginJob instance,
      LocalPreferencesRepository localPreferencesRepository) {
    instance.localPreferencesRepository = localPreferencesRepository;
  }
}
