/*
 * Builds Preferences from a PreferencesModule and an Android Context taken from a provider; get
 * resolves the Context and passes it with the module to the static providesPreferences$UCICCore,
 * which calls the module and null-checks the result.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferencesModule_ProvidesPreferences$UCICCoreFactory implements Factory<Preferences> {
  public final PreferencesModule module;

  /**
   * The Context is fetched on every get call rather than once at construction.
   */
  public final Provider<Context> contextProvider;

  public PreferencesModule_ProvidesPreferences$UCICCoreFactory(PreferencesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Preferences get() {
    // The Context is resolved before the module method runs; an exception from the provider means
    // the module is never called.
    return providesPreferences$UCICCore(module, contextProvider.get());
  }

  public static PreferencesModule_ProvidesPreferences$UCICCoreFactory create(
      PreferencesModule module, Provider<Context> contextProvider) {
    return new PreferencesModule_ProvidesPreferences$UCICCoreFactory(module, contextProvider);
  }

  public static Preferences providesPreferences$UCICCore(PreferencesModule instance,
      Context context) {
    // A null from the module leads to NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPreferences$UCICCore(context));
  }
}
