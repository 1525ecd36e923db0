/*
 * Supplies a FollowingRepository by delegating each get() to the stored module through the static
 * providesFollowingRepository helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.FollowingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesFollowingRepositoryFactory implements Factory<FollowingRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesFollowingRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public FollowingRepository get() {
    return providesFollowingRepository(module);
  }

  /**
   * Builds a factory around the given module without calling it, so no repository is requested
   * until get() is first called.
   */
  public static MultiplatformModule_ProvidesFollowingRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesFollowingRepositoryFactory(module);
  }

  /**
   * A null from the module is not passed on; checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static FollowingRepository providesFollowingRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFollowingRepository());
  }
}
