/*
 * Sets the five dependencies of a GroundReloginWorker (coroutines, logger, HTTP client
 * configurator, local preferences and logout service) by writing its fields directly. An instance
 * holds one Provider per dependency. injectMembers pulls a value from each provider and hands it
 * to the matching static inject method, which does the plain field assignment. The static methods
 * can also be called on their own with values already in hand, so such callers need no injector
 * instance.
 */
package vc.ucic.login;

import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GroundReloginWorker_MembersInjector implements MembersInjector<GroundReloginWorker> {
  /**
   * Providers are kept rather than their values, so each injectMembers call asks them afresh.
   * Whether that yields a shared or a new object depends on how each provider was bound.
   */
  public final Provider<MultiplatformCoroutines> coroutinesProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<LocalPreferencesRepository> preferencesProvider;

  public final Provider<LogoutService> logoutServiceProvider;

  public GroundReloginWorker_MembersInjector(Provider<MultiplatformCoroutines> coroutinesProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<LocalPreferencesRepository> preferencesProvider,
      Provider<LogoutService> logoutServiceProvider) {
    this.coroutinesProvider = coroutinesProvider;
    this.loggerProvider = loggerProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.preferencesProvider = preferencesProvider;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  public static MembersInjector<GroundReloginWorker> create(
      Provider<MultiplatformCoroutines> coroutinesProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<LocalPreferencesRepository> preferencesProvider,
      Provider<LogoutService> logoutServiceProvider) {
    return new GroundReloginWorker_MembersInjector(coroutinesProvider, loggerProvider, httpClientConfiguratorProvider, preferencesProvider, logoutServiceProvider);
  }

  /**
   * Fields are assigned in a fixed order, and each provider's get() runs just before its
   * assignment. A provider that throws leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(GroundReloginWorker instance) {
    injectCoroutines(instance, coroutinesProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectHttpClientConfigurator(instance, httpClientConfiguratorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectLogoutService(instance, logoutServiceProvider.get());
  }

  /**
   * Writes the field with no null check, so a null argument is stored as given.
   */
  public static void injectCoroutines(GroundReloginWorker instance,
      MultiplatformCoroutines coroutines) {
    instance.coroutines = coroutines;
  }

  public static void injectLogger(GroundReloginWorker instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectHttpClientConfigurator(GroundReloginWorker instance,
      HttpClientConfigurator httpClientConfigurator) {
    instance.httpClientConfigurator = httpClientConfigurator;
  }

  public static void injectPreferences(GroundReloginWorker instance,
      LocalPreferencesRepository preferences) {
    instance.preferences = preferences;
  }

  public static void injectLogoutService(GroundReloginWorker instance,
      LogoutService logoutService) {
    instance.logoutService = logoutService;
  }
}
