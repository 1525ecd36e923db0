/*
 * Supplies MultiplatformPurchases to a Dagger graph through a MultiplatformModule instance; get
 * forwards to the static providesMultiplatformPurchases, which calls the module method and rejects
 * a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesMultiplatformPurchasesFactory implements Factory<MultiplatformPurchases> {
  /**
   * Module whose method builds each value; it is stored as given and never replaced.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesMultiplatformPurchasesFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformPurchases get() {
    return providesMultiplatformPurchases(module);
  }

  public static MultiplatformModule_ProvidesMultiplatformPurchasesFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesMultiplatformPurchasesFactory(module);
  }

  public static MultiplatformPurchases providesMultiplatformPurchases(MultiplatformModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesMultiplatformPurchases());
  }
}
