/*
 * Provides SecurityKeyProvider from a SecurityModule with no other inputs; get hands the stored
 * module to the static providesSecurityKeyProvider, which calls the module and returns its result
 * once it is known not to be null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurityModule_ProvidesSecurityKeyProviderFactory implements Factory<SecurityKeyProvider> {
  public final SecurityModule module;

  public SecurityModule_ProvidesSecurityKeyProviderFactory(SecurityModule module) {
    this.module = module;
  }

  @Override
  public SecurityKeyProvider get() {
    // Each call asks the module again; no value is held here.
    return providesSecurityKeyProvider(module);
  }

  public static SecurityModule_ProvidesSecurityKeyProviderFactory create(SecurityModule module) {
    return new SecurityModule_ProvidesSecurityKeyProviderFactory(module);
  }

  public static SecurityKeyProvider providesSecurityKeyProvider(SecurityModule instance) {
    // NullPointerException is thrown when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesSecurityKeyProvider());
  }
}
