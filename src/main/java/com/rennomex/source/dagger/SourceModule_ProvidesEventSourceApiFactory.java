/*
 * Produces the EventSourceApi from the source module, given the config and an OkHttp client. The
 * component creates it through create() and wraps it in DoubleCheck. Each get() resolves both
 * providers and passes them to the static providesEventSourceApi, which rejects a null result.
 */
package com.rennomex.source.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.source.api.EventSourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SourceModule_ProvidesEventSourceApiFactory implements Factory<EventSourceApi> {
    public final SourceModule module;

    public final Provider<Config> configProvider;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public SourceModule_ProvidesEventSourceApiFactory(SourceModule module,
                                                      Provider<Config> configProvider,
                                                      Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    /**
     * Resolves config and client anew on each call; the component's DoubleCheck wrapper limits
     * this to one call per component.
     */
    @Override
    public EventSourceApi get() {
        return providesEventSourceApi(module, configProvider.get(), okHttpClientProvider.get());
    }

    public static SourceModule_ProvidesEventSourceApiFactory create(SourceModule module,
                                                                    Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new SourceModule_ProvidesEventSourceApiFactory(module, configProvider, okHttpClientProvider);
    }

    /**
     * Static, so it is usable without a factory instance. It throws NullPointerException if the
     * module returns null.
     */
    public static EventSourceApi providesEventSourceApi(SourceModule instance, Config config,
                                                        OkHttpClient httpClient) {
        return Preconditions.checkNotNullFromProvides(instance.providesEventSourceApi(config, httpClient));
    }
}
