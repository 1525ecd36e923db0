/*
 * Produces StoryPropertiesManager through a MultiplatformModule with no other inputs; the
 * factory's only state is the module, read by get and handed to the static
 * providesStoryPropertiesManager, which calls the module and checks the value for null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesStoryPropertiesManagerFactory implements Factory<StoryPropertiesManager> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesStoryPropertiesManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public StoryPropertiesManager get() {
    // Repeat calls are not memoized here; each one reaches the module method again.
    return providesStoryPropertiesManager(module);
  }

  public static MultiplatformModule_ProvidesStoryPropertiesManagerFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesStoryPropertiesManagerFactory(module);
  }

  public static StoryPropertiesManager providesStoryPropertiesManager(MultiplatformModule instance) {
    // If the module returns null, a NullPointerException is thrown from this call.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryPropertiesManager());
  }
}
