/*
 * Dagger factory that supplies an InterestRemoteRepository built by FollowingRepositoryModule. On
 * each get it asks its two providers for a configurator and a logger and passes them, with the
 * module, to the static provideInterests. That helper calls the module's provideInterests method
 * and rejects a null result. create is the static way to build the factory from the module and the
 * providers.
 */
package com.rennomex.following.repository.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class FollowingRepositoryModule_ProvideInterestsFactory implements Factory<InterestRemoteRepository> {
    /**
     * The module instance whose provideInterests method builds the repository.
     */
    public final FollowingRepositoryModule module;

    public final Provider<HttpClientConfigurator> configuratorProvider;

    public final Provider<MultiplatformLogger> loggerProvider;

    public FollowingRepositoryModule_ProvideInterestsFactory(FollowingRepositoryModule module,
            Provider<HttpClientConfigurator> configuratorProvider,
            Provider<MultiplatformLogger> loggerProvider) {
        this.module = module;
        this.configuratorProvider = configuratorProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public InterestRemoteRepository get() {
        // The providers are queried again on every call. Whether they return the same instances
        // depends on how those bindings are scoped.
        return provideInterests(module, configuratorProvider.get(), loggerProvider.get());
    }

    public static FollowingRepositoryModule_ProvideInterestsFactory create(FollowingRepositoryModule module,
            Provider<HttpClientConfigurator> configuratorProvider,
            Provider<MultiplatformLogger> loggerProvider) {
        return new FollowingRepositoryModule_ProvideInterestsFactory(module, configuratorProvider, loggerProvider);
    }

    /**
     * Static so that generated components can call the module directly without building a factory.
     */
    public static InterestRemoteRepository provideInterests(FollowingRepositoryModule instance,
            HttpClientConfigurator configurator, MultiplatformLogger logger) {
        // checkNotNullFromProvides throws if the module method returns null, so callers never
        // receive a null repository.
        return Preconditions.checkNotNullFromProvides(instance.provideInterests(configurator, logger));
    }
}
