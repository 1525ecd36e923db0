/*
 * Produces a LocationsSettingsRemoteRepository from MultiplatformModule and an
 * HttpClientConfigurator. The configurator is held as a Provider and is only resolved inside
 * get(). The resolved value is then passed to the static provideLocationsSettingsRemoteRepository,
 * which calls the module and throws on a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MultiplatformModule_ProvideLocationsSettingsRemoteRepositoryFactory implements Factory<LocationsSettingsRemoteRepository> {
  public final MultiplatformModule module;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public MultiplatformModule_ProvideLocationsSettingsRemoteRepositoryFactory(
      MultiplatformModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider) {
    this.module = module;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
  }

  @Override
  public LocationsSettingsRemoteRepository get() {
    // The configurator is fetched anew on every call, together with a new module call, since this
    // factory keeps no result.
    return provideLocationsSettingsRemoteRepository(module, httpClientConfiguratorProvider.get());
  }

  public static MultiplatformModule_ProvideLocationsSettingsRemoteRepositoryFactory create(
      MultiplatformModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider) {
    return new MultiplatformModule_ProvideLocationsSettingsRemoteRepositoryFactory(module, httpClientConfiguratorProvider);
  }

  /**
   * Accepts an already-built configurator, so callers can bypass the Provider field entirely.
   */
  public static LocationsSettingsRemoteRepository provideLocationsSettingsRemoteRepository(
      MultiplatformModule instance, HttpClientConfigurator httpClientConfigurator) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationsSettingsRemoteRepository(httpClientConfigurator));
  }
}
