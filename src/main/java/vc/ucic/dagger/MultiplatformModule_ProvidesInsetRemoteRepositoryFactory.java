/*
 * Supplies an InsetRemoteRepository from the stored module; get() forwards to the static
 * providesInsetRemoteRepository, which makes the module call and the null check.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.InsetRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesInsetRemoteRepositoryFactory implements Factory<InsetRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesInsetRemoteRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public InsetRemoteRepository get() {
    return providesInsetRemoteRepository(module);
  }

  public static MultiplatformModule_ProvidesInsetRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesInsetRemoteRepositoryFactory(module);
  }

  /**
   * Nothing is cached in this factory, so the module method decides whether callers share one
   * repository; a null result raises a NullPointerException.
   */
  public static InsetRemoteRepository providesInsetRemoteRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesInsetRemoteRepository());
  }
}
