/*
 * Returns the Application held by ContextModule through a Dagger Factory with no dependencies,
 * throwing NullPointerException if the module's providesApplication gives null.
 */
package vc.ucic.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvidesApplicationFactory implements Factory<Application> {
  public final ContextModule module;

  public ContextModule_ProvidesApplicationFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    // Delegates to the static helper so the null check lives in one place.
    return providesApplication(module);
  }

  public static ContextModule_ProvidesApplicationFactory create(ContextModule module) {
    return new ContextModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
