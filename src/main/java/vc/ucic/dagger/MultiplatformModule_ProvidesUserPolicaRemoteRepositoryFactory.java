/*
 * Supplies UserPolicyRemoteRepository via the module method providesUserPolicaRemoteRepository;
 * get hands the stored module to the static method of the same name, which invokes the module and
 * refuses a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesUserPolicaRemoteRepositoryFactory implements Factory<UserPolicyRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesUserPolicaRemoteRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public UserPolicyRemoteRepository get() {
    // Holds nothing between calls, so each get asks the module again.
    return providesUserPolicaRemoteRepository(module);
  }

  public static MultiplatformModule_ProvidesUserPolicaRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesUserPolicaRemoteRepositoryFactory(module);
  }

  public static UserPolicyRemoteRepository providesUserPolicaRemoteRepository(
      MultiplatformModule instance) {
    // Returns the module's repository, or throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPolicaRemoteRepository());
  }
}
