/*
 * Exposes MultiplatformModule's BetaMembership through Dagger's Factory interface. get() delegates
 * to the static provideBetaMembership.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.growthbook.BetaMembership;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideBetaMembershipFactory implements Factory<BetaMembership> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideBetaMembershipFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public BetaMembership get() {
    // Nothing is stored between calls, so each get() asks the module for its value again.
    return provideBetaMembership(module);
  }

  public static MultiplatformModule_ProvideBetaMembershipFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideBetaMembershipFactory(module);
  }

  public static BetaMembership provideBetaMembership(MultiplatformModule instance) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBetaMembership());
  }
}
