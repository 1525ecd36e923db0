/*
 * Supplies the MultiplatformGrowthBook from MultiplatformModule through Dagger's Factory
 * interface. get() delegates to the static provideMultiplatformGrowthBook, which calls the module
 * and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideMultiplatformGrowthBookFactory implements Factory<MultiplatformGrowthBook> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideMultiplatformGrowthBookFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformGrowthBook get() {
    // Nothing is cached here, so each get() produces another module call.
    return provideMultiplatformGrowthBook(module);
  }

  public static MultiplatformModule_ProvideMultiplatformGrowthBookFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideMultiplatformGrowthBookFactory(module);
  }

  public static MultiplatformGrowthBook provideMultiplatformGrowthBook(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultiplatformGrowthBook());
  }
}
