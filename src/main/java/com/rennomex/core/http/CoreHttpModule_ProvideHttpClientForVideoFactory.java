/*
 * Supplies the OkHttpClient that CoreHttpModule builds for video. Its only input besides the
 * module is a Cache, which get() resolves and forwards to provideHttpClientForVideo.
 */
package com.rennomex.core.http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreHttpModule_ProvideHttpClientForVideoFactory implements Factory<OkHttpClient> {
  public final CoreHttpModule module;

  public final Provider<Cache> cacheProvider;

  public CoreHttpModule_ProvideHttpClientForVideoFactory(CoreHttpModule module,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Cache is re-resolved on each call and no client is retained.
    return provideHttpClientForVideo(module, cacheProvider.get());
  }

  public static CoreHttpModule_ProvideHttpClientForVideoFactory create(CoreHttpModule module,
      Provider<Cache> cacheProvider) {
    return new CoreHttpModule_ProvideHttpClientForVideoFactory(module, cacheProvider);
  }

  public static OkHttpClient provideHttpClientForVideo(CoreHttpModule instance, Cache cache) {
    // checkNotNullFromProvides throws if the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientForVideo(cache));
  }
}
