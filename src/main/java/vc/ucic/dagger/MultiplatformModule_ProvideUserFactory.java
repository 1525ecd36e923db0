/*
 * Supplies a UserRemoteRepository from the stored module's provideUser method; get() only forwards
 * to the static helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideUserFactory implements Factory<UserRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideUserFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public UserRemoteRepository get() {
    return provideUser(module);
  }

  public static MultiplatformModule_ProvideUserFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideUserFactory(module);
  }

  /**
   * Rejects a null repository from provideUser with a NullPointerException raised by
   * checkNotNullFromProvides.
   */
  public static UserRemoteRepository provideUser(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUser());
  }
}
