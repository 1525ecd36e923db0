/*
 * Injects only the environment field of an InterestProfileBottomSheetFragment. The injector holds
 * one Environment provider, and each injectMembers call fetches a value with get() and assigns it
 * directly through injectEnvironment.
 */
package com.rennomex.interest;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class InterestProfileBottomSheetFragment_MembersInjector implements MembersInjector<InterestProfileBottomSheetFragment> {
  public final Provider<Environment> environmentProvider;

  public InterestProfileBottomSheetFragment_MembersInjector(
      Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<InterestProfileBottomSheetFragment> create(
      Provider<Environment> environmentProvider) {
    return new InterestProfileBottomSheetFragment_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(InterestProfileBottomSheetFragment instance) {
    // A null provider given to create surfaces here as a NullPointerException, not at
    // construction.
    injectEnvironment(instance, environmentProvider.get());
  }

  public static void injectEnvironment(InterestProfileBottomSheetFragment instance,
      Environment environment) {
    instance.environment = environment;
  }
}
