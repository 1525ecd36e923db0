/*
 * Hands out the Platform object produced by the stored module, calling the module's
 * providePlatform method again on each get().
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.Platform;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidePlatformFactory implements Factory<Platform> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidePlatformFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public Platform get() {
    return providePlatform(module);
  }

  public static MultiplatformModule_ProvidePlatformFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvidePlatformFactory(module);
  }

  /**
   * Lets callers that hold the module do the same lookup themselves; a null from providePlatform
   * ends in a NullPointerException from checkNotNullFromProvides.
   */
  public static Platform providePlatform(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePlatform());
  }
}
