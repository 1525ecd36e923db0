/*
 * Supplies a RemoteConfig by calling RemoteConfigModule.providesRemoteConfig with no other
 * dependencies. get delegates to the static providesRemoteConfig, which null-checks the result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.core.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteConfigModule_ProvidesRemoteConfigFactory implements Factory<RemoteConfig> {
    public final RemoteConfigModule module;

    public RemoteConfigModule_ProvidesRemoteConfigFactory(RemoteConfigModule module) {
        this.module = module;
    }

    @Override
    public RemoteConfig get() {
        // Calls the module again on each get; this class caches nothing, even though the metadata
        // names Singleton scope.
        return providesRemoteConfig(module);
    }

    public static RemoteConfigModule_ProvidesRemoteConfigFactory create(RemoteConfigModule module) {
        return new RemoteConfigModule_ProvidesRemoteConfigFactory(module);
    }

    public static RemoteConfig providesRemoteConfig(RemoteConfigModule instance) {
        // Throws NullPointerException if the module returns null, otherwise returns its value as
        // is.
        return Preconditions.checkNotNullFromProvides(instance.providesRemoteConfig());
    }
}
