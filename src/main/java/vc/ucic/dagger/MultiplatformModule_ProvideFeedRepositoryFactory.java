/*
 * Supplies the FeedRemoteRepository built by MultiplatformModule. get() routes through the static
 * provideFeedRepository, which calls the module and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideFeedRepositoryFactory implements Factory<FeedRemoteRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideFeedRepositoryFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public FeedRemoteRepository get() {
    // Each call goes back to the module, because the factory stores only the module.
    return provideFeedRepository(module);
  }

  public static MultiplatformModule_ProvideFeedRepositoryFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideFeedRepositoryFactory(module);
  }

  public static FeedRemoteRepository provideFeedRepository(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedRepository());
  }
}
