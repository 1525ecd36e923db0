/*
 * Fills the environment field of a BlindspotLimitDialog from a Dagger provider. injectMembers
 * fetches one value and passes it to the static setter, which DaggerBlindspotComponent also calls
 * directly. The field is assigned without a null check, so whatever the provider returns is
 * stored.
 */
package com.rennomex.blindspot.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class BlindspotLimitDialog_MembersInjector implements MembersInjector<BlindspotLimitDialog> {
  public final Provider<Environment> environmentProvider;

  public BlindspotLimitDialog_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<BlindspotLimitDialog> create(
      Provider<Environment> environmentProvider) {
    return new BlindspotLimitDialog_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(BlindspotLimitDialog instance) {
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectEnvironment(BlindspotLimitDialog instance, Environment environment) {
    instance.environment = environment;
  }
}
