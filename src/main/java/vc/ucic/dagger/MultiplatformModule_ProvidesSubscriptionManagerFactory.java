/*
 * Provides SubscriptionManager from a MultiplatformModule, holding only that module; get and the
 * static providesSubscriptionManager form a two-step path, the first reading the field and the
 * second calling the module and rejecting null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.SubscriptionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesSubscriptionManagerFactory implements Factory<SubscriptionManager> {
  /**
   * Given at construction, by either the constructor or create.
   */
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesSubscriptionManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionManager get() {
    return providesSubscriptionManager(module);
  }

  public static MultiplatformModule_ProvidesSubscriptionManagerFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesSubscriptionManagerFactory(module);
  }

  public static SubscriptionManager providesSubscriptionManager(MultiplatformModule instance) {
    // Throws NullPointerException rather than returning null when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesSubscriptionManager());
  }
}
