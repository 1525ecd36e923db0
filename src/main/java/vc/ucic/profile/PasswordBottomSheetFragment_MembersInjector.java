/*
 * Dagger-generated injector that fills the fragment's preferences and environment fields. create
 * stores both providers, and injectMembers pulls one value from each, preferences first and
 * environment second, and hands them to the static setters. Those setters write straight into the
 * fields and can also be called on their own.
 */
package vc.ucic.profile;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.adapters.environment.Environment;

@DaggerGenerated
@QualifierMetadata
public final class PasswordBottomSheetFragment_MembersInjector implements MembersInjector<PasswordBottomSheetFragment> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Environment> environmentProvider;

  private PasswordBottomSheetFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<PasswordBottomSheetFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Environment> environmentProvider) {
    return new PasswordBottomSheetFragment_MembersInjector(preferencesProvider, environmentProvider);
  }

  @Override
  public void injectMembers(PasswordBottomSheetFragment instance) {
    // Each call fetches new values from the providers, so injecting the same fragment again
    // overwrites both fields with whatever the providers return at that moment.
    injectPreferences(instance, preferencesProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  @InjectedFieldSignature("vc.ucic.profile.PasswordBottomSheetFragment.preferences")
  public static void injectPreferences(PasswordBottomSheetFragment instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The annotation records the full name of the field this setter writes.
   */
  @InjectedFieldSignature("vc.ucic.profile.PasswordBottomSheetFragment.environment")
  public static void injectEnvironment(PasswordBottomSheetFragment instance,
      Environment environment) {
    instance.environment = environment;
  }
}
