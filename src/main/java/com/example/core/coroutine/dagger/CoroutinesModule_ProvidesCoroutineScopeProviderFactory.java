/*
 * Lets Dagger obtain the CoroutineScopeProvider, which depends on a CoroutineContextProvider. The
 * factory holds the module and a Provider for that dependency. get() resolves the dependency, then
 * the static providesCoroutineScopeProvider calls the module and rejects a null result through
 * Preconditions.checkNotNullFromProvides. No instance is kept here, so every get() builds a new
 * provider with two new scopes.
 */
package com.example.core.coroutine.dagger;

import com.example.core.coroutine.CoroutineContextProvider;
import com.example.core.coroutine.CoroutineScopeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutinesModule_ProvidesCoroutineScopeProviderFactory implements Factory<CoroutineScopeProvider> {
  private final CoroutinesModule module;

  private final Provider<CoroutineContextProvider> contextProvider;

  public CoroutinesModule_ProvidesCoroutineScopeProviderFactory(CoroutinesModule module,
      Provider<CoroutineContextProvider> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CoroutineScopeProvider get() {
    // The dependency is fetched from its Provider before the module is called, once per get().
    return providesCoroutineScopeProvider(module, contextProvider.get());
  }

  public static CoroutinesModule_ProvidesCoroutineScopeProviderFactory create(
      CoroutinesModule module, Provider<CoroutineContextProvider> contextProvider) {
    return new CoroutinesModule_ProvidesCoroutineScopeProviderFactory(module, contextProvider);
  }

  public static CoroutineScopeProvider providesCoroutineScopeProvider(CoroutinesModule instance,
      CoroutineContextProvider contextProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providesCoroutineScopeProvider(contextProvider));
  }
}
