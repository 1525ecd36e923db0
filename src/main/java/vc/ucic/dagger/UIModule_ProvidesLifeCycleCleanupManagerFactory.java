/*
 * Yields a LifeCycleCleanupManager straight from UIModule with no other dependencies. Every get()
 * calls the module again, and a null result is rejected.
 */
package vc.ucic.dagger;

import com.rennomex.core.ui.listener.LifeCycleCleanupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesLifeCycleCleanupManagerFactory implements Factory<LifeCycleCleanupManager> {
  public final UIModule module;

  public UIModule_ProvidesLifeCycleCleanupManagerFactory(UIModule module) {
    this.module = module;
  }

  @Override
  public LifeCycleCleanupManager get() {
    return providesLifeCycleCleanupManager(module);
  }

  public static UIModule_ProvidesLifeCycleCleanupManagerFactory create(UIModule module) {
    return new UIModule_ProvidesLifeCycleCleanupManagerFactory(module);
  }

  public static LifeCycleCleanupManager providesLifeCycleCleanupManager(UIModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesLifeCycleCleanupManager());
  }
}
