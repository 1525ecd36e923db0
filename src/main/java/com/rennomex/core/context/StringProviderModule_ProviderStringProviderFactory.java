/*
 * Builds a StringProvider for Dagger from a Context. The factory holds the module and a Context
 * provider; get() pulls a Context from that provider and passes it to the module's
 * providerStringProvider, and the static method lets callers that already hold a Context skip the
 * provider.
 */
package com.rennomex.core.context;

import android.content.Context;

import com.rennomex.core.context.string.StringProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.rennomex.injection.annotation.ForApplication")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StringProviderModule_ProviderStringProviderFactory implements Factory<StringProvider> {
  private final StringProviderModule module;

  private final Provider<Context> contextProvider;

  public StringProviderModule_ProviderStringProviderFactory(StringProviderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringProvider get() {
    // The Context is fetched on every call and no result is stored, so each get reaches the module
    // again.
    return providerStringProvider(module, contextProvider.get());
  }

  public static StringProviderModule_ProviderStringProviderFactory create(
      StringProviderModule module, Provider<Context> contextProvider) {
    return new StringProviderModule_ProviderStringProviderFactory(module, contextProvider);
  }

  public static StringProvider providerStringProvider(StringProviderModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providerStringProvider(context));
  }
}
