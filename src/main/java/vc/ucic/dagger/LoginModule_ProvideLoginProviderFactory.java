/*
 * Builds a LoginProvider from LoginModule and nine dependencies. The constructor only stores one
 * Provider per dependency. Nothing is resolved until get(), which pulls each dependency from its
 * Provider and forwards them all to the static provideLoginProvider. That method calls the
 * module's provideLoginProvider with the concrete values and throws if the module returns null.
 * Callers that already hold the instances can call it directly and skip the providers.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.data.providers.LoginProvider;

public final class LoginModule_ProvideLoginProviderFactory implements Factory<LoginProvider> {
  public final LoginModule module;

  /**
   * Each Provider field is read only inside get(), so its dependency is fetched when a
   * LoginProvider is requested, not when this factory is built.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public LoginModule_ProvideLoginProviderFactory(LoginModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    // The constructor stores references only and calls none of the providers, so creating the
    // factory does not build any dependency.
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  @Override
  public LoginProvider get() {
    // Java evaluates the arguments left to right, so the Context is resolved first and
    // BetaMembership last. If one Provider throws, the providers after it are not called and no
    // LoginProvider is built. Each call fetches values again and makes a new module call, because
    // nothing is cached here.
    return provideLoginProvider(module, contextProvider.get(), preferencesProvider.get(), localPreferencesRepositoryProvider.get(), loggerProvider.get(), cacheManagerProvider.get(), coroutineScopeProvider.get(), securityKeyProvider.get(), httpClientConfiguratorProvider.get(), betaMembershipProvider.get());
  }

  public static LoginModule_ProvideLoginProviderFactory create(LoginModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    // Equivalent to calling the constructor. The ten arguments pass through in the same order.
    return new LoginModule_ProvideLoginProviderFactory(module, contextProvider, preferencesProvider, localPreferencesRepositoryProvider, loggerProvider, cacheManagerProvider, coroutineScopeProvider, securityKeyProvider, httpClientConfiguratorProvider, betaMembershipProvider);
  }

  public static LoginProvider provideLoginProvider(LoginModule instance, Context context,
      Preferences preferences, LocalPreferencesRepository localPreferencesRepository,
      MultiplatformLogger logger, CacheManager cacheManager,
      CoroutineScopeProvider coroutineScopeProvider, SecurityKeyProvider securityKeyProvider,
      HttpClientConfigurator httpClientConfigurator, BetaMembership betaMembership) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so get()
    // never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginProvider(context, preferences, localPreferencesRepository, logger, cacheManager, coroutineScopeProvider, securityKeyProvider, httpClientConfigurator, betaMembership));
  }
}
