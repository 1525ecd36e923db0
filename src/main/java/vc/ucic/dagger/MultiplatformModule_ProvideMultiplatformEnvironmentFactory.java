/*
 * Supplies the MultiplatformEnvironment from MultiplatformModule through Dagger's Factory
 * interface. get() delegates to the static provideMultiplatformEnvironment, which calls the module
 * and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideMultiplatformEnvironmentFactory implements Factory<MultiplatformEnvironment> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideMultiplatformEnvironmentFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformEnvironment get() {
    // Nothing is cached here, so each get() produces another module call.
    return provideMultiplatformEnvironment(module);
  }

  public static MultiplatformModule_ProvideMultiplatformEnvironmentFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideMultiplatformEnvironmentFactory(module);
  }

  public static MultiplatformEnvironment provideMultiplatformEnvironment(
      MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultiplatformEnvironment());
  }
}
