/*
 * Dagger-generated injector that sets the fragment's preferences field. create wraps the provider,
 * and injectMembers asks it for a value and passes that to the static injectPreferences, which can
 * also be called directly with an already obtained Preferences.
 */
package vc.ucic.profile;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class BioBottomScheetFragment_MembersInjector implements MembersInjector<BioBottomScheetFragment> {
  private final Provider<Preferences> preferencesProvider;

  private BioBottomScheetFragment_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BioBottomScheetFragment> create(
      Provider<Preferences> preferencesProvider) {
    return new BioBottomScheetFragment_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(BioBottomScheetFragment instance) {
    // A fresh get() runs on every injection, so whether the same Preferences comes back each time
    // depends on the provider.
    injectPreferences(instance, preferencesProvider.get());
  }

  @InjectedFieldSignature("vc.ucic.profile.BioBottomScheetFragment.preferences")
  public static void injectPreferences(BioBottomScheetFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }
}
