/*
 * Gives a FollowingBottomSheetFragment its only injected dependency, an Environment, read from one
 * provider each time injectMembers runs.
 */
package com.rennomex.profile.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.adapters.environment.Environment;

@QualifierMetadata
@DaggerGenerated
public final class FollowingBottomSheetFragment_MembersInjector implements MembersInjector<FollowingBottomSheetFragment> {
  private final Provider<Environment> environmentProvider;

  /**
   * The provider is held unresolved and queried only inside injectMembers.
   */
  public FollowingBottomSheetFragment_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<FollowingBottomSheetFragment> create(
      Provider<Environment> environmentProvider) {
    return new FollowingBottomSheetFragment_MembersInjector(environmentProvider);
  }

  @InjectedFieldSignature("com.rennomex.profile.fragment.FollowingBottomSheetFragment.environment")
  public static void injectEnvironment(FollowingBottomSheetFragment instance,
      Environment environment) {
    // Direct field write, so the fragment's environment field must be visible within this package.
    instance.environment = environment;
  }

  @Override
  public void injectMembers(FollowingBottomSheetFragment instance) {
    // Nothing from BaseFragment is set here, so environment is the only field this injector fills.
    injectEnvironment(instance, environmentProvider.get());
  }
}
