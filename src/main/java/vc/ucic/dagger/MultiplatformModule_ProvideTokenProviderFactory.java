/*
 * Supplies a TokenProvider by asking the stored module for one on each get() call, through the
 * static provideTokenProvider helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.login.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideTokenProviderFactory implements Factory<TokenProvider> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideTokenProviderFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public TokenProvider get() {
    return provideTokenProvider(module);
  }

  public static MultiplatformModule_ProvideTokenProviderFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideTokenProviderFactory(module);
  }

  /**
   * Can be called directly with a module instance; it makes the same call and null check as get()
   * and throws a NullPointerException on a null result.
   */
  public static TokenProvider provideTokenProvider(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenProvider());
  }
}
