/*
 * Supplies an InterestRemoteRepository by asking the stored module on every get() call; the module
 * is the factory's only state.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesInterestRemoteRepositoryFactory implements Factory<InterestRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesInterestRemoteRepositoryFactory(
      MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public InterestRemoteRepository get() {
    return providesInterestRemoteRepository(module);
  }

  public static MultiplatformModule_ProvidesInterestRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesInterestRemoteRepositoryFactory(module);
  }

  /**
   * Usable without a factory when a module instance is at hand. It calls
   * providesInterestRemoteRepository once and lets checkNotNullFromProvides throw a
   * NullPointerException if the result is null.
   */
  public static InterestRemoteRepository providesInterestRemoteRepository(
      MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesInterestRemoteRepository());
  }
}
