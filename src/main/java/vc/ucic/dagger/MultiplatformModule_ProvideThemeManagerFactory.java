/*
 * Returns the ThemeManager built by the stored module, forwarding every get() call to the module's
 * provideThemeManager method.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.theme.ThemeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideThemeManagerFactory implements Factory<ThemeManager> {
  /**
   * Set once by the constructor and final, so every get() on one factory asks the same module
   * instance.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideThemeManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public ThemeManager get() {
    return provideThemeManager(module);
  }

  public static MultiplatformModule_ProvideThemeManagerFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideThemeManagerFactory(module);
  }

  /**
   * A null ThemeManager from the module is turned into a NullPointerException by
   * checkNotNullFromProvides.
   */
  public static ThemeManager provideThemeManager(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideThemeManager());
  }
}
