/*
 * Supplies a LogoutService by delegating every get() call to the stored module's
 * providesLogoutService method through the static helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesLogoutServiceFactory implements Factory<LogoutService> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesLogoutServiceFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public LogoutService get() {
    return providesLogoutService(module);
  }

  public static MultiplatformModule_ProvidesLogoutServiceFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesLogoutServiceFactory(module);
  }

  /**
   * The factory caches nothing, so repeated calls return whatever the module returns each time; a
   * null return is rejected with a NullPointerException.
   */
  public static LogoutService providesLogoutService(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogoutService());
  }
}
