/*
 * Binds the SourceRepository type to the module method providesStorySourcesRepository; get routes
 * the stored module through the static method of the same name, which calls the module and
 * null-checks the result before returning it.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.SourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesStorySourcesRepositoryFactory implements Factory<SourceRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesStorySourcesRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public SourceRepository get() {
    // Each call runs the module method again; nothing is stored between calls.
    return providesStorySourcesRepository(module);
  }

  public static MultiplatformModule_ProvidesStorySourcesRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesStorySourcesRepositoryFactory(module);
  }

  public static SourceRepository providesStorySourcesRepository(MultiplatformModule instance) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesStorySourcesRepository());
  }
}
