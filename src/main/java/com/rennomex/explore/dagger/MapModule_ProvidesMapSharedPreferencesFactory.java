/*
 * Supplies the map's SharedPreferences by handing a Context from a provider to MapModule. Each
 * get() reads the context provider and calls the module again, with no caching in this class. A
 * null result throws NullPointerException.
 */
package com.rennomex.explore.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapModule_ProvidesMapSharedPreferencesFactory implements Factory<SharedPreferences> {
  public final MapModule module;

  public final Provider<Context> contextProvider;

  public MapModule_ProvidesMapSharedPreferencesFactory(MapModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providesMapSharedPreferences(module, contextProvider.get());
  }

  /**
   * Only stores its arguments; the context is not read until get().
   */
  public static MapModule_ProvidesMapSharedPreferencesFactory create(MapModule module,
      Provider<Context> contextProvider) {
    return new MapModule_ProvidesMapSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences providesMapSharedPreferences(MapModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesMapSharedPreferences(context));
  }
}
