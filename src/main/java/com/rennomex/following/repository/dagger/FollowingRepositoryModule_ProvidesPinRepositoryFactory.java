/*
 * Builds a PinRepository by passing Preferences to
 * FollowingRepositoryModule.providesPinRepository. get() fetches the Preferences from its provider
 * and routes through the static providesPinRepository, which rejects a null result.
 */
package com.rennomex.following.repository.dagger;

import com.rennomex.core.preferences.Preferences;
import com.rennomex.following.repository.PinRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class FollowingRepositoryModule_ProvidesPinRepositoryFactory implements Factory<PinRepository> {
  private final FollowingRepositoryModule module;

  private final Provider<Preferences> preferencesProvider;

  public FollowingRepositoryModule_ProvidesPinRepositoryFactory(
      FollowingRepositoryModule module, Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PinRepository get() {
    // Preferences is fetched on every call and nothing is cached here, so each get() runs the
    // module method again.
    return providesPinRepository(module, preferencesProvider.get());
  }

  public static FollowingRepositoryModule_ProvidesPinRepositoryFactory create(
      FollowingRepositoryModule module, Provider<Preferences> preferencesProvider) {
    return new FollowingRepositoryModule_ProvidesPinRepositoryFactory(module, preferencesProvider);
  }

  public static PinRepository providesPinRepository(FollowingRepositoryModule instance,
      Preferences preferences) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.providesPinRepository(preferences));
  }
}
