/*
 * Supplies a StoryOverviewRemoteRepository from the stored module; the factory has no other
 * dependencies, so get() uses no providers and only forwards to the static helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideStoryOverviewRemoteRepositoryFactory implements Factory<StoryOverviewRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideStoryOverviewRemoteRepositoryFactory(
      MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public StoryOverviewRemoteRepository get() {
    return provideStoryOverviewRemoteRepository(module);
  }

  /**
   * Equivalent to the public constructor; it wraps the module without calling it.
   */
  public static MultiplatformModule_ProvideStoryOverviewRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideStoryOverviewRemoteRepositoryFactory(module);
  }

  public static StoryOverviewRemoteRepository provideStoryOverviewRemoteRepository(
      MultiplatformModule instance) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module returns null,
    // so a missing repository fails at lookup rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideStoryOverviewRemoteRepository());
  }
}
