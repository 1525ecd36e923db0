/*
 * Hands out the GuestLoginService that LoginModule builds. get() and the static
 * provideGuestLoginService both end in the same module call, and its result must not be null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.login.GuestLoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideGuestLoginServiceFactory implements Factory<GuestLoginService> {
  public final LoginModule module;

  public LoginModule_ProvideGuestLoginServiceFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public GuestLoginService get() {
    // Nothing is cached here, so each get() asks the module for a service again.
    return provideGuestLoginService(module);
  }

  public static LoginModule_ProvideGuestLoginServiceFactory create(LoginModule module) {
    return new LoginModule_ProvideGuestLoginServiceFactory(module);
  }

  public static GuestLoginService provideGuestLoginService(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGuestLoginService());
  }
}
