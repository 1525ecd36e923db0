/*
 * Dagger factory that yields a ColorPreferences by passing a Preferences from its provider to
 * UIModule.providesColorPreferences. Each call to get resolves the Preferences anew and delegates
 * to the static method, so the module call and the null check stay in one place. The Singleton
 * scope metadata describes the binding; this factory keeps no cached instance itself.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.core.ColorPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UIModule_ProvidesColorPreferencesFactory implements Factory<ColorPreferences> {
  private final UIModule module;

  private final Provider<Preferences> preferencesProvider;

  private UIModule_ProvidesColorPreferencesFactory(UIModule module,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ColorPreferences get() {
    return providesColorPreferences(module, preferencesProvider.get());
  }

  public static UIModule_ProvidesColorPreferencesFactory create(UIModule module,
      Provider<Preferences> preferencesProvider) {
    return new UIModule_ProvidesColorPreferencesFactory(module, preferencesProvider);
  }

  public static ColorPreferences providesColorPreferences(UIModule instance,
      Preferences preferences) {
    // Throws a NullPointerException if the module method returns null, since a provides method may
    // not yield null.
    return Preconditions.checkNotNullFromProvides(instance.providesColorPreferences(preferences));
  }
}
