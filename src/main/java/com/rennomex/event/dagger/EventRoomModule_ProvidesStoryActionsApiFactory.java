/*
 * Lets EventRoomModule.providesStoryActionsApi be called through the Provider interface. get()
 * reads the current Config and OkHttpClient from their providers and passes them to the module
 * method.
 */
package com.rennomex.event.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.api.StoryActionsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class EventRoomModule_ProvidesStoryActionsApiFactory implements Factory<StoryActionsApi> {
  public final EventRoomModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public EventRoomModule_ProvidesStoryActionsApiFactory(EventRoomModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public StoryActionsApi get() {
    // Calls the module on every get(). DaggerEventRoomComponent wraps this factory in DoubleCheck,
    // so there it runs once per component.
    return providesStoryActionsApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static EventRoomModule_ProvidesStoryActionsApiFactory create(EventRoomModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new EventRoomModule_ProvidesStoryActionsApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static StoryActionsApi providesStoryActionsApi(EventRoomModule instance, Config config,
      OkHttpClient okHttpClient) {
    // A null result from the module throws NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryActionsApi(config, okHttpClient));
  }
}
