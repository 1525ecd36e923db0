/*
 * Produces a DiscoveryRepository from the stored module; get(), create and the constructor only
 * route to providesDiscoveryRepository, which makes the one real call.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.DiscoveryRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesDiscoveryRepositoryFactory implements Factory<DiscoveryRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesDiscoveryRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public DiscoveryRepository get() {
    return providesDiscoveryRepository(module);
  }

  public static MultiplatformModule_ProvidesDiscoveryRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesDiscoveryRepositoryFactory(module);
  }

  /**
   * Each invocation calls the module afresh and fails with a NullPointerException from
   * checkNotNullFromProvides if the module returns null.
   */
  public static DiscoveryRepository providesDiscoveryRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDiscoveryRepository());
  }
}
