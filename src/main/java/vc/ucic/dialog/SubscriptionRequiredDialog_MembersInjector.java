/*
 * Dagger members injector that sets the legacy Environment field on the subscription dialog. Each
 * injectMembers call takes a fresh value from the provider, so the provider's own scoping decides
 * whether instances are shared.
 */
package vc.ucic.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class SubscriptionRequiredDialog_MembersInjector
    implements MembersInjector<SubscriptionRequiredDialog> {
  /**
   * Asked for an environment on every injection.
   */
  public final Provider<Environment> environmentProvider;

  public SubscriptionRequiredDialog_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<SubscriptionRequiredDialog> create(
      Provider<Environment> environmentProvider) {
    return new SubscriptionRequiredDialog_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(SubscriptionRequiredDialog instance) {
    injectLegacyEnvironment(instance, environmentProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private for this to compile; it can also
   * be called on its own to set the field without the provider.
   */
  public static void injectLegacyEnvironment(
      SubscriptionRequiredDialog instance, Environment legacyEnvironment) {
    instance.legacyEnvironment = legacyEnvironment;
  }
}
