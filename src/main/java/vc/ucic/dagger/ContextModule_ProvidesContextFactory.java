/*
 * Exposes ContextModule's Context through a Dagger Factory with no dependencies. Each get() calls
 * providesContext on the module and rejects a null result with NullPointerException.
 */
package vc.ucic.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvidesContextFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_ProvidesContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Uses the static helper's null check rather than calling the module directly.
    return providesContext(module);
  }

  public static ContextModule_ProvidesContextFactory create(ContextModule module) {
    return new ContextModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(ContextModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
