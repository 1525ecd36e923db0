/*
 * Produces the AdBlocker from the source module, given a context and paid feature storage. The
 * component builds this through create() and wraps it in DoubleCheck. On get(), it resolves both
 * providers and hands the values to the static providesAdBlocker, which rejects a null result.
 */
package com.rennomex.source.dagger;

import android.content.Context;

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.source.web.AdBlocker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SourceModule_ProvidesAdBlockerFactory implements Factory<AdBlocker> {
    public final SourceModule module;

    public final Provider<Context> contextProvider;

    public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

    public SourceModule_ProvidesAdBlockerFactory(SourceModule module,
                                                 Provider<Context> contextProvider,
                                                 Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    }

    /**
     * Resolves both providers on every call; any caching comes only from a wrapper such as the
     * component's DoubleCheck.
     */
    @Override
    public AdBlocker get() {
        return providesAdBlocker(module, contextProvider.get(), paidFeatureStorageProvider.get());
    }

    public static SourceModule_ProvidesAdBlockerFactory create(SourceModule module,
                                                               Provider<Context> contextProvider,
                                                               Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
        return new SourceModule_ProvidesAdBlockerFactory(module, contextProvider, paidFeatureStorageProvider);
    }

    /**
     * Static, so a caller that already holds the values can build an AdBlocker without a factory.
     * It throws NullPointerException if the module method returns null.
     */
    public static AdBlocker providesAdBlocker(SourceModule instance, Context context, PaidFeatureStorage paidFeatureStorage) {
        return Preconditions.checkNotNullFromProvides(instance.providesAdBlocker(context, paidFeatureStorage));
    }
}
