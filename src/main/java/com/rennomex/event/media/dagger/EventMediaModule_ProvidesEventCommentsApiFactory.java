/*
 * Builds the EventMediaApi for Dagger by passing a Config and an OkHttpClient, taken from their
 * providers, to EventMediaModule.providesEventCommentsApi. The constructor or create keeps the
 * module and both providers. Each get() resolves both providers and calls the static helper, which
 * rejects a null result. The factory keeps no instance, so any reuse depends on the scope applied
 * around it.
 */
package com.rennomex.event.media.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.media.api.EventMediaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class EventMediaModule_ProvidesEventCommentsApiFactory implements Factory<EventMediaApi> {
  private final EventMediaModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EventMediaModule_ProvidesEventCommentsApiFactory(EventMediaModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public EventMediaApi get() {
    // Both providers are asked again on every call, config first, and the module method runs each
    // time.
    return providesEventCommentsApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static EventMediaModule_ProvidesEventCommentsApiFactory create(EventMediaModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new EventMediaModule_ProvidesEventCommentsApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static EventMediaApi providesEventCommentsApi(EventMediaModule instance, Config config,
      OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null API never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesEventCommentsApi(config, okHttpClient));
  }
}
