/*
 * Hands out ColorPreferences by calling the stored module's providesColorPreferences method on
 * every get() request.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.core.ColorPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesColorPreferencesFactory implements Factory<ColorPreferences> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesColorPreferencesFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public ColorPreferences get() {
    return providesColorPreferences(module);
  }

  public static MultiplatformModule_ProvidesColorPreferencesFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesColorPreferencesFactory(module);
  }

  /**
   * Behaves the same as get() for a given module: one call to the module, then
   * checkNotNullFromProvides, which throws a NullPointerException instead of returning null.
   */
  public static ColorPreferences providesColorPreferences(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesColorPreferences());
  }
}
