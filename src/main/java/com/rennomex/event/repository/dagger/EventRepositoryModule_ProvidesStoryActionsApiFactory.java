/*
 * Supplies a StoryActionsApi by passing a Config and an OkHttpClient, taken from their providers,
 * to EventRepositoryModule.providesStoryActionsApi. create stores the module and both providers.
 * Each get call resolves both values and delegates to the static method, which rejects a null
 * result. The binding is tagged with the ForApiWithoutCache qualifier rather than ForApi, so it is
 * kept apart from the EventApi binding.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.repository.api.StoryActionsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@DaggerGenerated
@QualifierMetadata("com.rennomex.injection.annotation.ForApiWithoutCache")
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
public final class EventRepositoryModule_ProvidesStoryActionsApiFactory implements Factory<StoryActionsApi> {
  private final EventRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  private EventRepositoryModule_ProvidesStoryActionsApiFactory(EventRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StoryActionsApi get() {
    // The module method runs on every call with freshly resolved arguments, and this factory keeps
    // no instance between calls.
    return providesStoryActionsApi(module, configProvider.get(), clientProvider.get());
  }

  public static EventRepositoryModule_ProvidesStoryActionsApiFactory create(
      EventRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventRepositoryModule_ProvidesStoryActionsApiFactory(module, configProvider, clientProvider);
  }

  public static StoryActionsApi providesStoryActionsApi(EventRepositoryModule instance,
      Config config, OkHttpClient client) {
    // A null from the module method becomes a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryActionsApi(config, client));
  }
}
