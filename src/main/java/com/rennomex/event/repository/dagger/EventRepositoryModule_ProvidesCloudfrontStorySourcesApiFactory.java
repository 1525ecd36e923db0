/*
 * Builds the StorySourceApi bound under the ForCloudFrontApi and ForApiWithoutCache qualifiers
 * through EventRepositoryModule.providesCloudfrontStorySourcesApi, which takes a Config and an
 * OkHttpClient. get resolves both providers on each call and forwards them, with the stored
 * module, to the static helper. The helper rejects a null result before returning it.
 */
package com.rennomex.event.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.repository.api.StorySourceApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata({
    "com.rennomex.injection.annotation.ForCloudFrontApi",
    "com.rennomex.injection.annotation.ForApiWithoutCache"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryModule_ProvidesCloudfrontStorySourcesApiFactory implements Factory<StorySourceApi> {
  // The module is kept as a plain reference because providesCloudfrontStorySourcesApi is called on
  // this instance.
  private final EventRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventRepositoryModule_ProvidesCloudfrontStorySourcesApiFactory(
      EventRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StorySourceApi get() {
    return providesCloudfrontStorySourcesApi(module, configProvider.get(), clientProvider.get());
  }

  public static EventRepositoryModule_ProvidesCloudfrontStorySourcesApiFactory create(
      EventRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventRepositoryModule_ProvidesCloudfrontStorySourcesApiFactory(module, configProvider, clientProvider);
  }

  public static StorySourceApi providesCloudfrontStorySourcesApi(
      EventRepositoryModule instance, Config config, OkHttpClient client) {
    // A null from the module method raises a NullPointerException here instead of reaching any
    // consumer of StorySourceApi.
    return Preconditions.checkNotNullFromProvides(instance.providesCloudfrontStorySourcesApi(config, client));
  }
}
