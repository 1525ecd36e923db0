/*
 * Dagger-generated injector that sets NightModeDialog's preferences field from a Provider of
 * Preferences each time injectMembers runs.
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
public final class NightModeDialog_MembersInjector implements MembersInjector<NightModeDialog> {
  public final Provider<Preferences> preferencesProvider;

  public NightModeDialog_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<NightModeDialog> create(
      Provider<Preferences> preferencesProvider) {
    return new NightModeDialog_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(NightModeDialog instance) {
    // The provider is asked on each call, not once at construction.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.more.NightModeDialog.preferences")
  public static void injectPreferences(NightModeDialog instance, Preferences preferences) {
    // The static form lets the component inject a value it already holds without a provider. The
    // field must be non-private.
    instance.preferences = preferences;
  }
}
