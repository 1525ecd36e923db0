/*
 * Makes the EditionFeedsRemoteRepository from MultiplatformModule available through Dagger's
 * Factory interface. get() delegates to the static provideEditionFeedsRemoteRepository, which
 * calls the module once for each request.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideEditionFeedsRemoteRepositoryFactory implements Factory<EditionFeedsRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideEditionFeedsRemoteRepositoryFactory(
      MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public EditionFeedsRemoteRepository get() {
    // No instance is kept here, so repeated get() calls each produce a fresh module call.
    return provideEditionFeedsRemoteRepository(module);
  }

  public static MultiplatformModule_ProvideEditionFeedsRemoteRepositoryFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideEditionFeedsRemoteRepositoryFactory(module);
  }

  public static EditionFeedsRemoteRepository provideEditionFeedsRemoteRepository(
      MultiplatformModule instance) {
    // Throws rather than returning null when the module gives back null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditionFeedsRemoteRepository());
  }
}
