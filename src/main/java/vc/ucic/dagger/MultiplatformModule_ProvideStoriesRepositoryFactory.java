/*
 * Supplies a StoriesRemoteRepository. The constructor and create keep the module, and get()
 * forwards to the static provideStoriesRepository, which asks the module for the repository.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideStoriesRepositoryFactory implements Factory<StoriesRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideStoriesRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public StoriesRemoteRepository get() {
    return provideStoriesRepository(module);
  }

  public static MultiplatformModule_ProvideStoriesRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideStoriesRepositoryFactory(module);
  }

  /**
   * Nothing is cached here, so the module method decides whether repeated get() calls share one
   * repository; a null result is rejected with a NullPointerException.
   */
  public static StoriesRemoteRepository provideStoriesRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStoriesRepository());
  }
}
