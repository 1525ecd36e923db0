/*
 * Supplies MapPreferences from MapModule with no other inputs; each get() calls the module again,
 * and a null result throws NullPointerException.
 */
package com.rennomex.explore.dagger;

import com.rennomex.explore.preferences.MapPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapModule_ProvidesMapPreferencesFactory implements Factory<MapPreferences> {
  public final MapModule module;

  public MapModule_ProvidesMapPreferencesFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public MapPreferences get() {
    return providesMapPreferences(module);
  }

  /**
   * Keeps the module only; the module is not called here.
   */
  public static MapModule_ProvidesMapPreferencesFactory create(MapModule module) {
    return new MapModule_ProvidesMapPreferencesFactory(module);
  }

  public static MapPreferences providesMapPreferences(MapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMapPreferences());
  }
}
