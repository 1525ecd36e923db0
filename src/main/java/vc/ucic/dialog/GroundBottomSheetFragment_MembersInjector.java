/*
 * Dagger members injector that sets the legacy Environment field on the bottom sheet fragment.
 * Each injectMembers call takes a fresh value from the provider, so the provider's own scoping
 * decides whether instances are shared.
 */
package vc.ucic.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class GroundBottomSheetFragment_MembersInjector
    implements MembersInjector<GroundBottomSheetFragment> {
  /**
   * Asked for an environment on every injection.
   */
  public final Provider<Environment> environmentProvider;

  public GroundBottomSheetFragment_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<GroundBottomSheetFragment> create(
      Provider<Environment> environmentProvider) {
    return new GroundBottomSheetFragment_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(GroundBottomSheetFragment instance) {
    injectLegacyEnvironment(instance, environmentProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private for this to compile; it can also
   * be called on its own to set the field without the provider.
   */
  public static void injectLegacyEnvironment(
      GroundBottomSheetFragment instance, Environment legacyEnvironment) {
    instance.legacyEnvironment = legacyEnvironment;
  }
}
