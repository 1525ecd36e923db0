/*
 * Supplies the FeedSettingsManager built by MultiplatformModule. get() routes through the static
 * provideFeedSettingsManager, which calls the module and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.FeedSettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideFeedSettingsManagerFactory implements Factory<FeedSettingsManager> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideFeedSettingsManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public FeedSettingsManager get() {
    // Each call goes back to the module, because the factory stores only the module reference.
    return provideFeedSettingsManager(module);
  }

  public static MultiplatformModule_ProvideFeedSettingsManagerFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideFeedSettingsManagerFactory(module);
  }

  public static FeedSettingsManager provideFeedSettingsManager(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedSettingsManager());
  }
}
