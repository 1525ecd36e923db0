/*
 * Supplies MultiplatformPostHog from a MultiplatformModule. Both get() and the static
 * providesMultiplatformPostHog call the module's providesMultiplatformPostHog and pass the result
 * through Preconditions.checkNotNullFromProvides, which throws rather than returning null. create
 * wraps the given module in a new factory, and each get() calls the module again.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesMultiplatformPostHogFactory implements Factory<MultiplatformPostHog> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesMultiplatformPostHogFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformPostHog get() {
    return providesMultiplatformPostHog(module);
  }

  public static MultiplatformModule_ProvidesMultiplatformPostHogFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesMultiplatformPostHogFactory(module);
  }

  public static MultiplatformPostHog providesMultiplatformPostHog(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMultiplatformPostHog());
  }
}
