/*
 * Builds the event media API object for the injection graph. It takes a config and an HTTP client
 * from their providers and passes both to the module's providesEventMediaApi method, and a null
 * result is rejected.
 */
package com.rennomex.event.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.api.MediaApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class EventRoomModule_ProvidesEventMediaApiFactory implements Factory<MediaApi> {
  public final EventRoomModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> clientProvider;

  public EventRoomModule_ProvidesEventMediaApiFactory(EventRoomModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public MediaApi get() {
    // Each call asks both providers again and calls the module again, so any reuse of the result
    // depends on how the providers and the calling component are scoped.
    return providesEventMediaApi(module, configProvider.get(), clientProvider.get());
  }

  public static EventRoomModule_ProvidesEventMediaApiFactory create(EventRoomModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new EventRoomModule_ProvidesEventMediaApiFactory(module, configProvider, clientProvider);
  }

  public static MediaApi providesEventMediaApi(EventRoomModule instance, Config config,
      OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesEventMediaApi(config, client));
  }
}
