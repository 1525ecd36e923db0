/*
 * Supplies the Application object to Dagger by asking ContextModule for it: get() and the static
 * providesApplication both end in the module call, and create only wraps a module in a new
 * factory.
 */
package com.rennomex.core.context;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextModule_ProvidesApplicationFactory implements Factory<Application> {
  private final ContextModule module;

  public ContextModule_ProvidesApplicationFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }

  public static ContextModule_ProvidesApplicationFactory create(ContextModule module) {
    return new ContextModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(ContextModule module) {
    // A null from the module fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.providesApplication());
  }
}
