package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.brimelio.MultiplatformBrimeLio;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for MultiplatformBrimeLio; each get() delegates to the module, and any sharing of one
 * instance depends on component scope.
 */
public final class MultiplatformModule_ProvidesMultiplatformBrimeLioFactory implements Factory<MultiplatformBrimeLio> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesMultiplatformBrimeLioFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformBrimeLio get() {
    return providesMultiplatformBrimeLio(module);
  }

  public static MultiplatformModule_ProvidesMultiplatformBrimeLioFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesMultiplatformBrimeLioFactory(module);
  }

  public static MultiplatformBrimeLio providesMultiplatformBrimeLio(MultiplatformModule instance) {
    // Throws NullPointerException if the module method returns null, failing at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesMultiplatformBrimeLio());
  }
}
