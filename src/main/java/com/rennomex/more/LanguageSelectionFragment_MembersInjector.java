/*
 * Dagger-generated injector that fills LanguageSelectionFragment's preferences field with a
 * LocalPreferencesRepository from its provider.
 */
package com.rennomex.more;

import com.rennomex.multiplatform.repository.LocalPreferencesRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class LanguageSelectionFragment_MembersInjector implements MembersInjector<LanguageSelectionFragment> {
  public final Provider<LocalPreferencesRepository> preferencesProvider;

  public LanguageSelectionFragment_MembersInjector(
      Provider<LocalPreferencesRepository> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LanguageSelectionFragment> create(
      Provider<LocalPreferencesRepository> preferencesProvider) {
    return new LanguageSelectionFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(LanguageSelectionFragment instance) {
    // Calls get on every injection, so what each fragment receives depends on how the provider is
    // bound.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.more.LanguageSelectionFragment.preferences")
  public static void injectPreferences(LanguageSelectionFragment instance,
      LocalPreferencesRepository preferences) {
    // A direct assignment, so the field must be visible within this package, not private.
    instance.preferences = preferences;
  }
}
