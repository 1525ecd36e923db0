/*
 * Builds the StoryApi bound under the ForCloudFrontApi and ForApiWithoutCache qualifiers by
 * delegating to EventRepositoryModule.providesCloudfrontStoryApi with a Config and an
 * OkHttpClient. get resolves both providers on every call and passes them, with the stored module,
 * to the static helper. create and other callers can also use that helper directly.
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
@QualifierMetadata({
    "com.rennomex.injection.annotation.ForCloudFrontApi",
    "com.rennomex.injection.annotation.ForApiWithoutCache"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventRepositoryModule_ProvidesCloudfrontStoryApiFactory implements Factory<StoryApi> {
  // The module is held directly, not through a Provider, because the provides method is an
  // instance method on it.
  private final EventRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public EventRepositoryModule_ProvidesCloudfrontStoryApiFactory(EventRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public StoryApi get() {
    return providesCloudfrontStoryApi(module, configProvider.get(), clientProvider.get());
  }

  public static EventRepositoryModule_ProvidesCloudfrontStoryApiFactory create(
      EventRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new EventRepositoryModule_ProvidesCloudfrontStoryApiFactory(module, configProvider, clientProvider);
  }

  public static StoryApi providesCloudfrontStoryApi(EventRepositoryModule instance,
      Config config, OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null StoryApi is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providesCloudfrontStoryApi(config, client));
  }
}
