/*
 * Hands out the SocialLoginService that LoginModule builds. get() and the static
 * provideSocialLoginService both end in the same module call, and its result must not be null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.login.SocialLoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideSocialLoginServiceFactory implements Factory<SocialLoginService> {
  public final LoginModule module;

  public LoginModule_ProvideSocialLoginServiceFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public SocialLoginService get() {
    // Nothing is cached here, so each get() asks the module for a service again.
    return provideSocialLoginService(module);
  }

  public static LoginModule_ProvideSocialLoginServiceFactory create(LoginModule module) {
    return new LoginModule_ProvideSocialLoginServiceFactory(module);
  }

  public static SocialLoginService provideSocialLoginService(LoginModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocialLoginService());
  }
}
