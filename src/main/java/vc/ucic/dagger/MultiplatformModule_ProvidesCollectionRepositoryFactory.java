/*
 * Supplies a CollectionRepository from the stored module; get() forwards to the static
 * providesCollectionRepository helper, and no other dependencies are involved.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.CollectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesCollectionRepositoryFactory implements Factory<CollectionRepository> {
  /**
   * Final and assigned once, so the factory always delegates to the module it was built with; a
   * null module would only fail when get() runs.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesCollectionRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public CollectionRepository get() {
    return providesCollectionRepository(module);
  }

  public static MultiplatformModule_ProvidesCollectionRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesCollectionRepositoryFactory(module);
  }

  /**
   * A null return from the module is turned into a NullPointerException here.
   */
  public static CollectionRepository providesCollectionRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCollectionRepository());
  }
}
