/*
 * Fills the four dependency fields of a BaseJobIntentService after the object already exists, as a
 * Dagger MembersInjector. create wraps four Providers, and injectMembers asks each for one value
 * per call and hands it to a static setter that writes the field directly, so those fields cannot
 * be private. The static setters can also be called on their own to fill a single field.
 */
package vc.ucic.jobs;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;

public final class BaseJobIntentService_MembersInjector implements MembersInjector<BaseJobIntentService> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  /**
   * Private, so create is the only way to build this injector; it just stores the providers and
   * calls none of them yet.
   */
  private BaseJobIntentService_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<BaseJobIntentService> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider) {
    return new BaseJobIntentService_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider);
  }

  @Override
  public void injectMembers(BaseJobIntentService instance) {
    // Providers are queried only here, at injection time, in the order preferences, config, api,
    // logger; a null from any of them is stored as is, since no setter checks its argument.
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectApi(instance, apiProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectPreferences(BaseJobIntentService instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(BaseJobIntentService instance, Config config) {
    instance.config = config;
  }

  public static void injectApi(BaseJobIntentService instance, ApiEndPoint api) {
    instance.api = api;
  }

  public static void injectLogger(BaseJobIntentService instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }
}
