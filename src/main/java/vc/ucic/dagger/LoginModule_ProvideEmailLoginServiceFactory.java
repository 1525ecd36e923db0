/*
 * Hands out the EmailLoginService that LoginModule builds. get() and the static
 * provideEmailLoginService both end in the same module call, and its result must not be null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.login.EmailLoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideEmailLoginServiceFactory implements Factory<EmailLoginService> {
  public final LoginModule module;

  public LoginModule_ProvideEmailLoginServiceFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public EmailLoginService get() {
    // Nothing is cached here, so each get() asks the module for a service again.
    return provideEmailLoginService(module);
  }

  public static LoginModule_ProvideEmailLoginServiceFactory create(LoginModule module) {
    return new LoginModule_ProvideEmailLoginServiceFactory(module);
  }

  public static EmailLoginService provideEmailLoginService(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmailLoginService());
  }
}
