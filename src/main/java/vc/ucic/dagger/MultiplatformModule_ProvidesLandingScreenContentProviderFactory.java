/*
 * Supplies a LandingScreenContentProvider taken from the stored module; get() passes the module to
 * the static providesLandingScreenContentProvider, which makes the only call into the module.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesLandingScreenContentProviderFactory implements Factory<LandingScreenContentProvider> {
  public final MultiplatformModule module;

  /**
   * Only stores the module; nothing is requested from it until get() or the static helper runs.
   */
  public MultiplatformModule_ProvidesLandingScreenContentProviderFactory(
      MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public LandingScreenContentProvider get() {
    return providesLandingScreenContentProvider(module);
  }

  public static MultiplatformModule_ProvidesLandingScreenContentProviderFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesLandingScreenContentProviderFactory(module);
  }

  /**
   * A null from the module is turned into a NullPointerException here, so get() never returns
   * null.
   */
  public static LandingScreenContentProvider providesLandingScreenContentProvider(
      MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLandingScreenContentProvider());
  }
}
