/*
 * Produces a Logout by handing a NetworkModule seven dependencies pulled from their providers:
 * preferences, logger, cache manager, security key provider, DAO provider, HTTP client
 * configurator and coroutine scope provider. get() resolves all seven providers on every call, in
 * that fixed order, then passes them to the module. The static helper does the same for callers
 * that already hold the values. A null Logout from the module is rejected with an exception. The
 * factory caches nothing, so the owning component must wrap it if a single Logout is wanted.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Logger;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.providers.DaoProvider;
import vc.ucic.navigation.Logout;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvidesLogin$UCICCore_releaseFactory implements Factory<Logout> {
  /**
   * The module whose providesLogin$UCICCore_release method builds the Logout. It is not checked
   * for null here, so a null module fails only when get() runs.
   */
  private final NetworkModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<DaoProvider> daoProvider;

  private final Provider<HttpClientConfigurator> clientConfiguratorProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  /**
   * Only stores the module and providers. Nothing is resolved until get(), so building this
   * factory creates none of the dependencies.
   */
  public NetworkModule_ProvidesLogin$UCICCore_releaseFactory(NetworkModule module,
      Provider<Preferences> preferencesProvider, Provider<Logger> loggerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<DaoProvider> daoProvider,
      Provider<HttpClientConfigurator> clientConfiguratorProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.daoProvider = daoProvider;
    this.clientConfiguratorProvider = clientConfiguratorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public Logout get() {
    // Each provider's get() is invoked here, so a provider that builds new objects yields new ones
    // for every Logout.
    return providesLogin$UCICCore_release(module, preferencesProvider.get(), loggerProvider.get(), cacheManagerProvider.get(), securityKeyProvider.get(), daoProvider.get(), clientConfiguratorProvider.get(), coroutineScopeProvider.get());
  }

  public static NetworkModule_ProvidesLogin$UCICCore_releaseFactory create(NetworkModule module,
      Provider<Preferences> preferencesProvider, Provider<Logger> loggerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<DaoProvider> daoProvider,
      Provider<HttpClientConfigurator> clientConfiguratorProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new NetworkModule_ProvidesLogin$UCICCore_releaseFactory(module, preferencesProvider, loggerProvider, cacheManagerProvider, securityKeyProvider, daoProvider, clientConfiguratorProvider, coroutineScopeProvider);
  }

  /**
   * Passes the arguments through unchanged and in order, then throws NullPointerException if the
   * module returns null.
   */
  public static Logout providesLogin$UCICCore_release(NetworkModule instance,
      Preferences preferences, Logger logger, CacheManager cacheManager,
      SecurityKeyProvider securityKeyProvider, DaoProvider daoProvider,
      HttpClientConfigurator clientConfigurator, CoroutineScopeProvider coroutineScopeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogin$UCICCore_release(preferences, logger, cacheManager, securityKeyProvider, daoProvider, clientConfigurator, coroutineScopeProvider));
  }
}
