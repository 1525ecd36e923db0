/*
 * Serves PermissionService instances from a MultiplatformModule: get passes the stored module to
 * providesPermissionService, which invokes the module's method of the same name and checks the
 * result for null before returning it.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.permissions.PermissionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesPermissionServiceFactory implements Factory<PermissionService> {
  /**
   * Set once in the constructor; get reads it on each call.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesPermissionServiceFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public PermissionService get() {
    return providesPermissionService(module);
  }

  public static MultiplatformModule_ProvidesPermissionServiceFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesPermissionServiceFactory(module);
  }

  public static PermissionService providesPermissionService(MultiplatformModule instance) {
    // Throws NullPointerException if the module returns null, so a non-null value is the only
    // possible result.
    return Preconditions.checkNotNullFromProvides(instance.providesPermissionService());
  }
}
