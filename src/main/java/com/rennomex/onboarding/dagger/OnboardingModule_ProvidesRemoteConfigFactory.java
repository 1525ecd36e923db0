/*
 * Wraps OnboardingModule so that a RemoteConfig can be obtained through Factory.get(). The static
 * create and providesRemoteConfig let callers use it either with a factory instance or by calling
 * the module directly.
 */
package com.rennomex.onboarding.dagger;

import com.rennomex.multiplatform.ui.core.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: each get() asks the module for a new RemoteConfig.
 */
public final class OnboardingModule_ProvidesRemoteConfigFactory implements Factory<RemoteConfig> {
  public final OnboardingModule module;

  public OnboardingModule_ProvidesRemoteConfigFactory(OnboardingModule module) {
    this.module = module;
  }

  @Override
  public RemoteConfig get() {
    return providesRemoteConfig(module);
  }

  public static OnboardingModule_ProvidesRemoteConfigFactory create(OnboardingModule module) {
    return new OnboardingModule_ProvidesRemoteConfigFactory(module);
  }

  public static RemoteConfig providesRemoteConfig(OnboardingModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.providesRemoteConfig());
  }
}
