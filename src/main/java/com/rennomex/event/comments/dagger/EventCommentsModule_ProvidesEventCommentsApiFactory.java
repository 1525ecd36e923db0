/*
 * Adapts the module's providesEventCommentsApi method to a Factory, so the component can obtain an
 * EventCommentsApi through get. Each get reads the current config and HTTP client from their
 * providers and calls the module again. Caching is left to whatever wraps this factory, such as
 * the DoubleCheck in the component.
 */
package com.rennomex.event.comments.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.comments.api.EventCommentsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The annotations record a ModuleScope scope and a ForApi qualifier as strings; no code in this
 * class reads them.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class EventCommentsModule_ProvidesEventCommentsApiFactory implements Factory<EventCommentsApi> {
  private final EventCommentsModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public EventCommentsModule_ProvidesEventCommentsApiFactory(EventCommentsModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public EventCommentsApi get() {
    // Providers are resolved on each get rather than at construction, so the factory can be
    // created before the values behind them are needed.
    return providesEventCommentsApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static EventCommentsModule_ProvidesEventCommentsApiFactory create(
      EventCommentsModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new EventCommentsModule_ProvidesEventCommentsApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static EventCommentsApi providesEventCommentsApi(EventCommentsModule instance,
      Config config, OkHttpClient okHttpClient) {
    // A null result from the module is rejected with NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesEventCommentsApi(config, okHttpClient));
  }
}
