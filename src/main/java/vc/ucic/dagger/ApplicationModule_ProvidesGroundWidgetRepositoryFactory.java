/*
 * Exposes ApplicationModule's GroundWidgetRepository through a Dagger Factory with no
 * dependencies, so get() simply calls the module's no-argument method and rejects a null result.
 */
package vc.ucic.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.ucic.widget.GroundWidgetRepository;

public final class ApplicationModule_ProvidesGroundWidgetRepositoryFactory implements Factory<GroundWidgetRepository> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesGroundWidgetRepositoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GroundWidgetRepository get() {
    return providesGroundWidgetRepository(module);
  }

  public static ApplicationModule_ProvidesGroundWidgetRepositoryFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesGroundWidgetRepositoryFactory(module);
  }

  public static GroundWidgetRepository providesGroundWidgetRepository(ApplicationModule instance) {
    // A null repository from the module becomes a NullPointerException here rather than reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundWidgetRepository());
  }
}
