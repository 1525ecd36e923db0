/*
 * Supplies an EventApi by passing a Config and an OkHttpClient, taken from their providers, to
 * EventRepositoryModule.providesEventApi. create stores the module and both providers. Each get
 * call pulls fresh values from them and hands them to the static providesEventApi, which turns a
 * null result into an error. The metadata tags the binding with the ForApi qualifier and
 * ModuleScope.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.repository.api.EventApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
public final class EventRepositoryModule_ProvidesEventApiFactory implements Factory<EventApi> {
  private final EventRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  private EventRepositoryModule_ProvidesEventApiFactory(EventRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventApi get() {
    // Both providers are queried again on every call, and the module method runs each time,
    // because this factory caches nothing itself.
    return providesEventApi(module, configProvider.get(), clientProvider.get());
  }

  public static EventRepositoryModule_ProvidesEventApiFactory create(
      EventRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventRepositoryModule_ProvidesEventApiFactory(module, configProvider, clientProvider);
  }

  public static EventApi providesEventApi(EventRepositoryModule instance, Config config,
      OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null EventApi never reaches a consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesEventApi(config, client));
  }
}
