/*
 * Sets the environment field of a SourceEditBiasDisabledDialog. injectMembers fetches an
 * Environment from the stored provider at call time and hands it to injectEnvironment, which only
 * assigns the field.
 */
package com.rennomex.bias;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class SourceEditBiasDisabledDialog_MembersInjector implements MembersInjector<SourceEditBiasDisabledDialog> {
  public final Provider<Environment> environmentProvider;

  public SourceEditBiasDisabledDialog_MembersInjector(
      Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<SourceEditBiasDisabledDialog> create(
      Provider<Environment> environmentProvider) {
    return new SourceEditBiasDisabledDialog_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(SourceEditBiasDisabledDialog instance) {
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectEnvironment(SourceEditBiasDisabledDialog instance,
      Environment environment) {
    // Writes straight into the dialog's field, so that field must stay reachable from this
    // package; calling this again replaces the earlier value.
    instance.environment = environment;
  }
}
