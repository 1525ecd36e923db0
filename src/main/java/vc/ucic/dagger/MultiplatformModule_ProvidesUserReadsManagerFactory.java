/*
 * Provides UserReadsManager from a MultiplatformModule with no further inputs; get sends the
 * stored module to the static providesUserReadsManager, which calls the module and checks the
 * value against null before handing it back.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.UserReadsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesUserReadsManagerFactory implements Factory<UserReadsManager> {
  /**
   * Fixed once the factory is built.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesUserReadsManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public UserReadsManager get() {
    return providesUserReadsManager(module);
  }

  public static MultiplatformModule_ProvidesUserReadsManagerFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesUserReadsManagerFactory(module);
  }

  public static UserReadsManager providesUserReadsManager(MultiplatformModule instance) {
    // NullPointerException is thrown for a null module result.
    return Preconditions.checkNotNullFromProvides(instance.providesUserReadsManager());
  }
}
