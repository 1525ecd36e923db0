/*
 * Produces an AlertsRepository by calling the stored module's providesAlertsRepository method
 * whenever get() is invoked; the constructor and create only keep the module.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.AlertsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesAlertsRepositoryFactory implements Factory<AlertsRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesAlertsRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public AlertsRepository get() {
    return providesAlertsRepository(module);
  }

  public static MultiplatformModule_ProvidesAlertsRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesAlertsRepositoryFactory(module);
  }

  /**
   * The null check sits here rather than in get(), so direct callers of this static method get the
   * same NullPointerException on a null return.
   */
  public static AlertsRepository providesAlertsRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAlertsRepository());
  }
}
