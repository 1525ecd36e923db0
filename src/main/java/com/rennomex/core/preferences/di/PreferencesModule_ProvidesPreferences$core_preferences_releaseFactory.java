/*
 * Creates the Preferences object for Dagger from a Context. get() resolves the Context through the
 * stored provider and hands it to the module's provides method; create and the constructor only
 * store their arguments, and the static method does the same work for a caller that already has a
 * Context.
 */
package com.rennomex.core.preferences.di;

import android.content.Context;

import com.rennomex.core.preferences.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as the scope, yet this class keeps no instance: each get call invokes the
 * module again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferencesModule_ProvidesPreferences$core_preferences_releaseFactory implements Factory<Preferences> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  public PreferencesModule_ProvidesPreferences$core_preferences_releaseFactory(
      PreferencesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    return providesPreferences$core_preferences_release(module, contextProvider.get());
  }

  public static PreferencesModule_ProvidesPreferences$core_preferences_releaseFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidesPreferences$core_preferences_releaseFactory(module, contextProvider);
  }

  public static Preferences providesPreferences$core_preferences_release(PreferencesModule module,
      Context context) {
    // A null Preferences from the module fails here.
    return Preconditions.checkNotNullFromProvides(module.providesPreferences$core_preferences_release(context));
  }
}
