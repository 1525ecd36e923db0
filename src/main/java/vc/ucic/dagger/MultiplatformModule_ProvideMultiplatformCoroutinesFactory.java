/*
 * Supplies the MultiplatformCoroutines object from MultiplatformModule through Dagger's Factory
 * interface. get() delegates to the static provideMultiplatformCoroutines, which calls the module
 * and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideMultiplatformCoroutinesFactory implements Factory<MultiplatformCoroutines> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideMultiplatformCoroutinesFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformCoroutines get() {
    // Nothing is cached here, so each get() produces another module call.
    return provideMultiplatformCoroutines(module);
  }

  public static MultiplatformModule_ProvideMultiplatformCoroutinesFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideMultiplatformCoroutinesFactory(module);
  }

  public static MultiplatformCoroutines provideMultiplatformCoroutines(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultiplatformCoroutines());
  }
}
