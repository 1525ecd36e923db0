/*
 * Supplies the X509TrustManager from CoreHttpModule, which the image client factory receives
 * through its trust manager provider.
 */
package com.rennomex.core.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreHttpModule_ProvidesTrustManagerFactory implements Factory<X509TrustManager> {
  public final CoreHttpModule module;

  public CoreHttpModule_ProvidesTrustManagerFactory(CoreHttpModule module) {
    this.module = module;
  }

  @Override
  public X509TrustManager get() {
    return providesTrustManager(module);
  }

  public static CoreHttpModule_ProvidesTrustManagerFactory create(CoreHttpModule module) {
    return new CoreHttpModule_ProvidesTrustManagerFactory(module);
  }

  public static X509TrustManager providesTrustManager(CoreHttpModule instance) {
    // Each call asks the module again, and a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesTrustManager());
  }
}
