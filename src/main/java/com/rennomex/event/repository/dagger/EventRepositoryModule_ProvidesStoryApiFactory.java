/*
 * Builds a StoryApi under only the ForApiWithoutCache qualifier, which makes it a binding separate
 * from the ForCloudFrontApi StoryApi even though both take the same Config and OkHttpClient
 * inputs. get resolves the two providers and passes them, with the stored module, to
 * providesStoryApi. That helper null-checks the result.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.repository.api.StoryApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApiWithoutCache")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryModule_ProvidesStoryApiFactory implements Factory<StoryApi> {
  private final EventRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventRepositoryModule_ProvidesStoryApiFactory(EventRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StoryApi get() {
    // Both providers are resolved on every call, before the module method runs.
    return providesStoryApi(module, configProvider.get(), clientProvider.get());
  }

  public static EventRepositoryModule_ProvidesStoryApiFactory create(EventRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new EventRepositoryModule_ProvidesStoryApiFactory(module, configProvider, clientProvider);
  }

  public static StoryApi providesStoryApi(EventRepositoryModule instance, Config config,
      OkHttpClient client) {
    // A null from the module method raises a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryApi(config, client));
  }
}
