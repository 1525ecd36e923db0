/*
 * Supplies a LogoutService by collecting nine dependencies from their providers and passing them,
 * with the NetworkModule, to providesLogout$UCICCore. These include context, local preferences,
 * logger, cache manager, security keys, DAOs, paid-feature storage, HTTP client configuration and
 * coroutines. The constructor and create store the providers without touching them. Only get
 * resolves them, so building this factory stays cheap even though the service has many inputs. The
 * static providesLogout$UCICCore runs the module method and rejects a null result.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.DaoProvider;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope and the ForApplication qualifier by name. The factory itself keeps
 * no instance, so repeated get calls each produce a new LogoutService.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApplication")
@DaggerGenerated
public final class NetworkModule_ProvidesLogout$UCICCoreFactory implements Factory<LogoutService> {
    /**
     * The module whose providesLogout$UCICCore builds the service; it is kept for every get call.
     */
    public final NetworkModule module;

    public final Provider<Context> contextProvider;

    public final Provider<LocalPreferencesRepository> preferencesRepositoryProvider;

    public final Provider<MultiplatformLogger> loggerProvider;

    public final Provider<CacheManager> cacheManagerProvider;

    /**
     * Holds a Provider of SecurityKeyProvider, not a SecurityKeyProvider itself; the static
     * method's parameter of the same name is the resolved value.
     */
    public final Provider<SecurityKeyProvider> securityKeyProvider;

    public final Provider<DaoProvider> daoProvider;

    public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

    public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

    public final Provider<MultiplatformCoroutines> coroutinesProvider;

    /**
     * The parameter order must match the order used in create and in get. Swapping two providers
     * of the same type would compile, yet feed the wrong value to the module.
     */
    public NetworkModule_ProvidesLogout$UCICCoreFactory(NetworkModule module,
                                                        Provider<Context> contextProvider, Provider<LocalPreferencesRepository> preferencesRepositoryProvider, Provider<MultiplatformLogger> loggerProvider, Provider<CacheManager> cacheManagerProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<DaoProvider> daoProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<HttpClientConfigurator> httpClientConfiguratorProvider, Provider<MultiplatformCoroutines> coroutinesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesRepositoryProvider = preferencesRepositoryProvider;
        this.loggerProvider = loggerProvider;
        this.cacheManagerProvider = cacheManagerProvider;
        this.securityKeyProvider = securityKeyProvider;
        this.daoProvider = daoProvider;
        this.paidFeatureStorageProvider = paidFeatureStorageProvider;
        this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
        this.coroutinesProvider = coroutinesProvider;
    }

    @Override
    public LogoutService get() {
        // Every provider is resolved on each call, left to right, from context through coroutines.
        // Any provider that throws stops the call before the module method runs.
        return providesLogout$UCICCore(module, contextProvider.get(), preferencesRepositoryProvider.get(), loggerProvider.get(), cacheManagerProvider.get(), securityKeyProvider.get(), daoProvider.get(), paidFeatureStorageProvider.get(), httpClientConfiguratorProvider.get(), coroutinesProvider.get());
    }

    /**
     * Only forwards to the constructor; no provider is called here.
     */
    public static NetworkModule_ProvidesLogout$UCICCoreFactory create(NetworkModule module,
                                                                      Provider<Context> contextProvider, Provider<LocalPreferencesRepository> preferencesRepositoryProvider, Provider<MultiplatformLogger> loggerProvider, Provider<CacheManager> cacheManagerProvider, Provider<SecurityKeyProvider> securityKeyProvider, Provider<DaoProvider> daoProvider, Provider<PaidFeatureStorage> paidFeatureStorageProvider, Provider<HttpClientConfigurator> httpClientConfiguratorProvider, Provider<MultiplatformCoroutines> coroutinesProvider) {
        return new NetworkModule_ProvidesLogout$UCICCoreFactory(module, contextProvider, preferencesRepositoryProvider, loggerProvider, cacheManagerProvider, securityKeyProvider, daoProvider, paidFeatureStorageProvider, httpClientConfiguratorProvider, coroutinesProvider);
    }

    public static LogoutService providesLogout$UCICCore(NetworkModule instance, Context context,
                                                        LocalPreferencesRepository preferencesRepository, MultiplatformLogger logger, CacheManager cacheManager, SecurityKeyProvider securityKeyProvider, DaoProvider daoProvider, PaidFeatureStorage paidFeatureStorage, HttpClientConfigurator httpClientConfigurator, MultiplatformCoroutines coroutines) {
        // Passes the nine resolved values straight through in the same order. A null returned by
        // the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.providesLogout$UCICCore(context, preferencesRepository, logger, cacheManager, securityKeyProvider, daoProvider, paidFeatureStorage, httpClientConfigurator, coroutines));
    }
}
