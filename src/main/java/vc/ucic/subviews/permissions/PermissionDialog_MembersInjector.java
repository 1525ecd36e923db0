/*
 * Dagger member injector for PermissionDialog. It resolves one Preferences value and writes it
 * into the dialog's protected preferences field.
 */
package vc.ucic.subviews.permissions;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PermissionDialog_MembersInjector implements MembersInjector<PermissionDialog> {
  public final Provider<Preferences> preferencesProvider;

  public PermissionDialog_MembersInjector(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<PermissionDialog> create(
      Provider<Preferences> preferencesProvider) {
    return new PermissionDialog_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PermissionDialog instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * A static plain field write, so a Preferences value resolved elsewhere can be assigned without
   * a provider. A null value is stored unchanged.
   */
  public static void injectPreferences(PermissionDialog instance, Preferences preferences) {
    instance.preferences = preferences;
  }
}
