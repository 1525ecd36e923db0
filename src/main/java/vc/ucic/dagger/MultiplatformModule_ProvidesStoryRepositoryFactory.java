/*
 * Supplies StoryRepository from a MultiplatformModule; get delegates to the public static
 * providesStoryRepository, which can also be called directly with any module instance and enforces
 * a non-null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.StoryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesStoryRepositoryFactory implements Factory<StoryRepository> {
  /**
   * Never reassigned after construction.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesStoryRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public StoryRepository get() {
    return providesStoryRepository(module);
  }

  public static MultiplatformModule_ProvidesStoryRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesStoryRepositoryFactory(module);
  }

  public static StoryRepository providesStoryRepository(MultiplatformModule instance) {
    // A null from the module leads to NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryRepository());
  }
}
