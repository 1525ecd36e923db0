/*
 * Provides the BackgroundManager from MultiplatformModule. get() goes through the static
 * provideBackgroundManager, so both paths apply the same non-null check to the module's result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.BackgroundManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideBackgroundManagerFactory implements Factory<BackgroundManager> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideBackgroundManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public BackgroundManager get() {
    return provideBackgroundManager(module);
  }

  public static MultiplatformModule_ProvideBackgroundManagerFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideBackgroundManagerFactory(module);
  }

  public static BackgroundManager provideBackgroundManager(MultiplatformModule instance) {
    // A null from the module becomes an exception here rather than a null dependency.
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundManager());
  }
}
