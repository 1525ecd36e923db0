/*
 * Lets Dagger obtain the CoroutineContextProvider from a CoroutinesModule instance. get() forwards
 * to the static providesCoroutineContextProvider, which calls the module method and passes the
 * result through Preconditions.checkNotNullFromProvides, so a null from the module fails at once
 * instead of being injected. This class keeps no instance, so each get() calls the module again
 * and returns a new object.
 */
package com.example.core.coroutine.dagger;

import com.example.core.coroutine.CoroutineContextProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvidesCoroutineContextProviderFactory implements Factory<CoroutineContextProvider> {
  private final CoroutinesModule module;

  public CoroutinesModule_ProvidesCoroutineContextProviderFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineContextProvider get() {
    return providesCoroutineContextProvider(module);
  }

  public static CoroutinesModule_ProvidesCoroutineContextProviderFactory create(
      CoroutinesModule module) {
    return new CoroutinesModule_ProvidesCoroutineContextProviderFactory(module);
  }

  public static CoroutineContextProvider providesCoroutineContextProvider(
      CoroutinesModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineContextProvider());
  }
}
