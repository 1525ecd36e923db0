/*
 * Dagger members injector that fills the preferences field of a BiasColorDialog. The create method
 * wraps a Provider; injectMembers pulls one Preferences from it on each call and hands it to the
 * static injectPreferences, which writes the field.
 */
package com.rennomex.more;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class BiasColorDialog_MembersInjector implements MembersInjector<BiasColorDialog> {
  private final Provider<Preferences> preferencesProvider;

  private BiasColorDialog_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BiasColorDialog> create(
      Provider<Preferences> preferencesProvider) {
    return new BiasColorDialog_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BiasColorDialog instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Can be called on its own with an already obtained Preferences; it assigns the field without a
   * null check.
   */
  @InjectedFieldSignature("com.rennomex.more.BiasColorDialog.preferences")
  public static void injectPreferences(BiasColorDialog instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
