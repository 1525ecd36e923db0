/*
 * Builds UserPlacesRemoteRepository from a MultiplatformModule plus an HttpClientConfigurator and
 * a MultiplatformLogger drawn from other providers. The factory stores the module and both
 * providers; each get pulls values from the providers and passes them with the module to the
 * static providesUserPlacesRepository, which calls the module and null-checks the result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MultiplatformModule_ProvidesUserPlacesRepositoryFactory implements Factory<UserPlacesRemoteRepository> {
  public final MultiplatformModule module;

  /**
   * Queried inside get, not at construction, so building the factory does not resolve a
   * configurator.
   */
  public final Provider<HttpClientConfigurator> configuratorProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public MultiplatformModule_ProvidesUserPlacesRepositoryFactory(MultiplatformModule module,
      Provider<HttpClientConfigurator> configuratorProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.module = module;
    this.configuratorProvider = configuratorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UserPlacesRemoteRepository get() {
    // Arguments evaluate left to right: the configurator is fetched before the logger, and both
    // before the module method runs; an exception from either provider stops the call before the
    // module is reached.
    return providesUserPlacesRepository(module, configuratorProvider.get(), loggerProvider.get());
  }

  public static MultiplatformModule_ProvidesUserPlacesRepositoryFactory create(
      MultiplatformModule module, Provider<HttpClientConfigurator> configuratorProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    return new MultiplatformModule_ProvidesUserPlacesRepositoryFactory(module, configuratorProvider, loggerProvider);
  }

  public static UserPlacesRemoteRepository providesUserPlacesRepository(MultiplatformModule instance,
      HttpClientConfigurator configurator, MultiplatformLogger logger) {
    // The module receives the two resolved values; a null result becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPlacesRepository(configurator, logger));
  }
}
