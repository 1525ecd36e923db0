/*
 * Supplies a LocationService from the stored module, forwarding each get() to the static
 * providesLocationService helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.location.LocationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesLocationServiceFactory implements Factory<LocationService> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesLocationServiceFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public LocationService get() {
    return providesLocationService(module);
  }

  public static MultiplatformModule_ProvidesLocationServiceFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesLocationServiceFactory(module);
  }

  /**
   * Calls the module method anew on every use and throws a NullPointerException through
   * checkNotNullFromProvides if it returns null, so the caller always receives a non-null service.
   */
  public static LocationService providesLocationService(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLocationService());
  }
}
