/*
 * Fills the environment field of a BiasEditDialog from an Environment provider. injectMembers
 * reads the provider when it is called, and injectEnvironment does only the field write, so a
 * caller that already holds an Environment can skip the provider.
 */
package com.rennomex.bias;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class BiasEditDialog_MembersInjector implements MembersInjector<BiasEditDialog> {
  public final Provider<Environment> environmentProvider;

  public BiasEditDialog_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<BiasEditDialog> create(
      Provider<Environment> environmentProvider) {
    return new BiasEditDialog_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(BiasEditDialog instance) {
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectEnvironment(BiasEditDialog instance, Environment environment) {
    instance.environment = environment;
  }
}
