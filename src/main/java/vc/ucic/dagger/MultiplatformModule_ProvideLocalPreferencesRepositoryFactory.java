/*
 * Makes the LocalPreferencesRepository from MultiplatformModule available through Dagger's Factory
 * interface. get() delegates to the static provideLocalPreferencesRepository, so both entry points
 * share one null check.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.LocalPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideLocalPreferencesRepositoryFactory implements Factory<LocalPreferencesRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideLocalPreferencesRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public LocalPreferencesRepository get() {
    // No instance is held here, so each get() produces another module call.
    return provideLocalPreferencesRepository(module);
  }

  public static MultiplatformModule_ProvideLocalPreferencesRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideLocalPreferencesRepositoryFactory(module);
  }

  public static LocalPreferencesRepository provideLocalPreferencesRepository(
      MultiplatformModule instance) {
    // A null from the module throws instead of reaching consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideLocalPreferencesRepository());
  }
}
