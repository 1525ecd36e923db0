/*
 * Wraps the MultiplatformModule method that yields a PaywallInitializer in Dagger's Factory
 * interface; create and the constructor differ only in form, and both store the module for later
 * get calls, which route through the static providesPaywallInitializer.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesPaywallInitializerFactory implements Factory<PaywallInitializer> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesPaywallInitializerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public PaywallInitializer get() {
    return providesPaywallInitializer(module);
  }

  public static MultiplatformModule_ProvidesPaywallInitializerFactory create(
      MultiplatformModule module) {
    // Builds a new factory on each call; factories made from the same module share nothing but
    // that module.
    return new MultiplatformModule_ProvidesPaywallInitializerFactory(module);
  }

  public static PaywallInitializer providesPaywallInitializer(MultiplatformModule instance) {
    // A null returned by the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPaywallInitializer());
  }
}
