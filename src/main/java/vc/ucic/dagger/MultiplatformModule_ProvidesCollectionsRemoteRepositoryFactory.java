/*
 * Exposes MultiplatformModule's providesCollectionsRemoteRepository method as a Dagger Factory.
 * create() binds a module instance, and each get() call forwards to the static helper, which calls
 * the module and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.CollectionsRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesCollectionsRemoteRepositoryFactory implements Factory<CollectionsRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesCollectionsRemoteRepositoryFactory(
      MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public CollectionsRemoteRepository get() {
    // The module call is repeated on every get(), so whether the same repository comes back is up
    // to the module.
    return providesCollectionsRemoteRepository(module);
  }

  public static MultiplatformModule_ProvidesCollectionsRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesCollectionsRemoteRepositoryFactory(module);
  }

  public static CollectionsRemoteRepository providesCollectionsRemoteRepository(
      MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCollectionsRemoteRepository());
  }
}
