/*
 * Supplies a ConfigRepository. On each get(), the module kept by the constructor is passed to the
 * static providesConfigRepository, which calls the module method.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesConfigRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public ConfigRepository get() {
    return providesConfigRepository(module);
  }

  public static MultiplatformModule_ProvidesConfigRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesConfigRepositoryFactory(module);
  }

  /**
   * Returns the result unchanged once checkNotNullFromProvides confirms it is not null; a null
   * makes it throw a NullPointerException.
   */
  public static ConfigRepository providesConfigRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository());
  }
}
