/*
 * Sets the legacyEnvironment field of a DeleteAlertsDialog from a Dagger provider. create wraps
 * the provider, and injectMembers takes one Environment from it per call. It writes the value
 * through the static injectLegacyEnvironment, which can also be called directly without an
 * injector instance.
 */
package com.rennomex.alerts.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.adapters.environment.Environment;

@QualifierMetadata
@DaggerGenerated
public final class DeleteAlertsDialog_MembersInjector implements MembersInjector<DeleteAlertsDialog> {
  private final Provider<Environment> legacyEnvironmentProvider;

  private DeleteAlertsDialog_MembersInjector(Provider<Environment> legacyEnvironmentProvider) {
    this.legacyEnvironmentProvider = legacyEnvironmentProvider;
  }

  public static MembersInjector<DeleteAlertsDialog> create(
      Provider<Environment> legacyEnvironmentProvider) {
    return new DeleteAlertsDialog_MembersInjector(legacyEnvironmentProvider);
  }

  @Override
  public void injectMembers(DeleteAlertsDialog instance) {
    // get() runs on every injection, so whether dialogs share one Environment depends on how the
    // provider is bound.
    injectLegacyEnvironment(instance, legacyEnvironmentProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.alerts.dialog.DeleteAlertsDialog.legacyEnvironment")
  public static void injectLegacyEnvironment(DeleteAlertsDialog instance,
      Environment legacyEnvironment) {
    // Writes the field directly from another class, so the field cannot be private.
    instance.legacyEnvironment = legacyEnvironment;
  }
}
