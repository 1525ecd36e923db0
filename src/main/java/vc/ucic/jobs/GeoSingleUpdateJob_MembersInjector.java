/*
 * Fills a GeoSingleUpdateJob with ten dependencies as a Dagger MembersInjector. The first seven
 * Providers match those of BaseJob_MembersInjector, and injectMembers fills those inherited fields
 * through that class's static setters. After that it assigns the three fields GeoSingleUpdateJob
 * declares itself: a MultiplatformCoroutines helper, a local preferences repository and a user
 * places remote repository. Each provider is asked for one value per injectMembers call, and
 * nothing is resolved when the injector is created.
 */
package vc.ucic.jobs;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.endpoints.UpdateApi;
import vc.ucic.navigation.JobLauncher;

public final class GeoSingleUpdateJob_MembersInjector implements MembersInjector<GeoSingleUpdateJob> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<UpdateApi> updateApiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<LogoutService> logoutServiceProvider;

  /**
   * A Provider of MultiplatformCoroutines; the job field it feeds is also named
   * coroutineScopeProvider, but that field receives the MultiplatformCoroutines value from get(),
   * not this Provider.
   */
  private final Provider<MultiplatformCoroutines> coroutineScopeProvider;

  private final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  private final Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider;

  /**
   * Private, so instances come only from create, which passes the ten providers positionally in
   * this same order.
   */
  private GeoSingleUpdateJob_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<UpdateApi> updateApiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<LogoutService> logoutServiceProvider,
      Provider<MultiplatformCoroutines> coroutineScopeProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.updateApiProvider = updateApiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.userPlacesRemoteRepositoryProvider = userPlacesRemoteRepositoryProvider;
  }

  public static MembersInjector<GeoSingleUpdateJob> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiProvider, Provider<UpdateApi> updateApiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<MultiplatformCoroutines> coroutineScopeProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider) {
    // All ten parameters have different type arguments, so passing two of them in swapped
    // positions would fail to compile rather than wire the wrong dependency.
    return new GeoSingleUpdateJob_MembersInjector(preferencesProvider, configProvider, apiProvider, updateApiProvider, loggerProvider, jobLauncherProvider, logoutServiceProvider, coroutineScopeProvider, localPreferencesRepositoryProvider, userPlacesRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(GeoSingleUpdateJob instance) {
    // Inherited fields go first, through BaseJob_MembersInjector, so the base setters stay the one
    // place that writes BaseJob's fields; passing instance there compiles only because
    // GeoSingleUpdateJob is assignable to BaseJob.
    BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseJob_MembersInjector.injectConfig(instance, configProvider.get());
    BaseJob_MembersInjector.injectApi(instance, apiProvider.get());
    BaseJob_MembersInjector.injectUpdateApi(instance, updateApiProvider.get());
    BaseJob_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseJob_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseJob_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
    // The three fields of the subclass are set last; if any earlier get() throws, they stay unset,
    // and a null result is stored without a check.
    injectCoroutineScopeProvider(instance, coroutineScopeProvider.get());
    injectLocalPreferencesRepository(instance, localPreferencesRepositoryProvider.get());
    injectUserPlacesRemoteRepository(instance, userPlacesRemoteRepositoryProvider.get());
  }

  /**
   * The job's coroutineScopeProvider field, like the two fields set below, is written directly, so
   * all three must be visible within this package.
   */
  public static void injectCoroutineScopeProvider(GeoSingleUpdateJob instance,
      MultiplatformCoroutines coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static void injectLocalPreferencesRepository(GeoSingleUpdateJob instance,
      LocalPreferencesRepository localPreferencesRepository) {
    instance.localPreferencesRepository = localPreferencesRepository;
  }

  public static void injectUserPlacesRemoteRepository(GeoSingleUpdateJob instance,
      UserPlacesRemoteRepository userPlacesRemoteRepository) {
    instance.userPlacesRemoteRepository = userPlacesRemoteRepository;
  }
}
