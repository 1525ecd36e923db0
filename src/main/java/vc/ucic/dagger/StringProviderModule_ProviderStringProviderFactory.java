/*
 * Builds a StringProvider for injection by handing an Android Context to StringProviderModule. A
 * fresh Context is pulled from its provider on every get(), and the module's result is checked for
 * null before it is returned.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StringProviderModule_ProviderStringProviderFactory implements Factory<StringProvider> {
  public final StringProviderModule module;

  public final Provider<Context> contextProvider;

  public StringProviderModule_ProviderStringProviderFactory(StringProviderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringProvider get() {
    return providerStringProvider(module, contextProvider.get());
  }

  public static StringProviderModule_ProviderStringProviderFactory create(StringProviderModule module,
      Provider<Context> contextProvider) {
    return new StringProviderModule_ProviderStringProviderFactory(module, contextProvider);
  }

  public static StringProvider providerStringProvider(StringProviderModule instance, Context context) {
    // Static so callers that already hold a Context can reach the module without a factory
    // instance. If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providerStringProvider(context));
  }
}
