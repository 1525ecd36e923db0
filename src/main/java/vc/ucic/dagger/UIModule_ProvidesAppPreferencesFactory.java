/*
 * Builds AppPreferences by handing the Preferences from its provider to
 * UIModule.providesAppPreferences, and rejects a null result. Nothing is cached here: every get()
 * reads the provider and calls the module once more.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UIModule_ProvidesAppPreferencesFactory implements Factory<AppPreferences> {
  private final UIModule module;

  private final Provider<Preferences> preferencesProvider;

  public UIModule_ProvidesAppPreferencesFactory(UIModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppPreferences get() {
    return providesAppPreferences(module, preferencesProvider.get());
  }

  public static UIModule_ProvidesAppPreferencesFactory create(UIModule module,
      Provider<Preferences> preferencesProvider) {
    return new UIModule_ProvidesAppPreferencesFactory(module, preferencesProvider);
  }

  /**
   * Static entry for callers that already hold a Preferences. It skips the provider and applies
   * the same null check.
   */
  public static AppPreferences providesAppPreferences(UIModule instance,
      Preferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppPreferences(preferences));
  }
}
