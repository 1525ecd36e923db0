/*
 * Fills the environment field of a CommentBottomSheetFragment from a Provider<Environment>. create
 * only wraps the provider. injectMembers pulls one Environment per call and hands it to the static
 * injectEnvironment, which writes the field directly.
 */
package com.rennomex.event.comments.fragment;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.adapters.environment.Environment;

@QualifierMetadata
@DaggerGenerated
public final class CommentBottomSheetFragment_MembersInjector implements MembersInjector<CommentBottomSheetFragment> {
  private final Provider<Environment> environmentProvider;

  public CommentBottomSheetFragment_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<CommentBottomSheetFragment> create(
      Provider<Environment> environmentProvider) {
    return new CommentBottomSheetFragment_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(CommentBottomSheetFragment instance) {
    // get() is called on every injection, so whether fragments share one Environment depends on
    // how the provider behaves, not on this class.
    injectEnvironment(instance, environmentProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.event.comments.fragment.CommentBottomSheetFragment.environment")
  public static void injectEnvironment(CommentBottomSheetFragment instance, Environment environment) {
    // The plain assignment needs the fragment's environment field to be non-private; making it
    // private stops this line compiling.
    instance.environment = environment;
  }
}
