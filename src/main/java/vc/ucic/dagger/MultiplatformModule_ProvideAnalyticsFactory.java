/*
 * Produces an AnalyticsRemoteRepository for the dependency graph. get() pulls an
 * HttpClientConfigurator and then a MultiplatformLogger from their Providers, in argument order.
 * It passes both, with the MultiplatformModule, to provideAnalytics, which calls the module and
 * throws on a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MultiplatformModule_ProvideAnalyticsFactory implements Factory<AnalyticsRemoteRepository> {
  public final MultiplatformModule module;

  /**
   * Read on every get(), so each repository request fetches the configurator again from this
   * Provider.
   */
  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public MultiplatformModule_ProvideAnalyticsFactory(MultiplatformModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.module = module;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AnalyticsRemoteRepository get() {
    // No result is kept, so two calls to get() make two module calls and two Provider lookups for
    // each dependency.
    return provideAnalytics(module, httpClientConfiguratorProvider.get(), loggerProvider.get());
  }

  public static MultiplatformModule_ProvideAnalyticsFactory create(MultiplatformModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    return new MultiplatformModule_ProvideAnalyticsFactory(module, httpClientConfiguratorProvider, loggerProvider);
  }

  /**
   * Lets a caller pass dependencies it has already built, bypassing both Provider fields.
   */
  public static AnalyticsRemoteRepository provideAnalytics(MultiplatformModule instance,
      HttpClientConfigurator httpClientConfigurator, MultiplatformLogger logger) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(httpClientConfigurator, logger));
  }
}
