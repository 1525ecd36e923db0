/*
 * Supplies the RemoteConfig binding by calling RemoteConfigModule.providesRemoteConfig and
 * rejecting a null result through Dagger's Preconditions. The scope metadata marks the binding as
 * Singleton, but get() itself does not cache. Any single-instance guarantee must come from the
 * component that wraps this factory.
 */
package com.rennomex.remote.config.dagger;

import com.rennomex.remote.config.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RemoteConfigModule_ProvidesRemoteConfigFactory implements Factory<RemoteConfig> {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvidesRemoteConfigFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return providesRemoteConfig(module);
  }

  public static RemoteConfigModule_ProvidesRemoteConfigFactory create(RemoteConfigModule module) {
    return new RemoteConfigModule_ProvidesRemoteConfigFactory(module);
  }

  // Static form of the module call. A null return fails here with an exception, so a null never
  // reaches the consumers of the binding.
  public static RemoteConfig providesRemoteConfig(RemoteConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteConfig());
  }
}
