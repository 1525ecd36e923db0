/*
 * Sets the legacyEnvironment field of a SubscriptionRequiredDialog from a Dagger provider. create
 * wraps the provider, and injectMembers fetches one Environment from it on each call and assigns
 * it through injectLegacyEnvironment, which can also be called directly with any instance.
 */
package vc.ucic.subviews.actions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.adapters.environment.Environment;

@QualifierMetadata
@DaggerGenerated
public final class SubscriptionRequiredDialog_MembersInjector implements MembersInjector<SubscriptionRequiredDialog> {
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
    // The provider is queried on every injection, so whether dialogs share one Environment depends
    // on how the provider is scoped.
    injectLegacyEnvironment(instance, environmentProvider.get());
  }

  @InjectedFieldSignature("vc.ucic.subviews.actions.SubscriptionRequiredDialog.legacyEnvironment")
  public static void injectLegacyEnvironment(SubscriptionRequiredDialog instance,
      Environment legacyEnvironment) {
    instance.legacyEnvironment = legacyEnvironment;
  }
}
