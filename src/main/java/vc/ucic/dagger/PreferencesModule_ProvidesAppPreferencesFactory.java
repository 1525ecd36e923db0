/*
 * Supplies AppPreferences from a PreferencesModule needing no other inputs; get passes the stored
 * module to the static providesAppPreferences, which invokes the module and returns its value
 * after a null check.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.core.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesModule_ProvidesAppPreferencesFactory implements Factory<AppPreferences> {
  public final PreferencesModule module;

  public PreferencesModule_ProvidesAppPreferencesFactory(PreferencesModule module) {
    this.module = module;
  }

  @Override
  public AppPreferences get() {
    // No memoization; each call goes to the module.
    return providesAppPreferences(module);
  }

  public static PreferencesModule_ProvidesAppPreferencesFactory create(PreferencesModule module) {
    return new PreferencesModule_ProvidesAppPreferencesFactory(module);
  }

  public static AppPreferences providesAppPreferences(PreferencesModule instance) {
    // Throws NullPointerException if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesAppPreferences());
  }
}
