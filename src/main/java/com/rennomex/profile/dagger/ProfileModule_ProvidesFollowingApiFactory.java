/*
 * Builds a FollowingApi from ProfileModule, given a Config and an OkHttpClient. The two
 * dependencies are taken from providers on each get(), so whether the API shares its config and
 * client with other objects depends on how those providers are scoped.
 */
package com.rennomex.profile.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.following.repository.api.FollowingApi;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the following API from the endpoint in Config and the API client.
 */
public final class ProfileModule_ProvidesFollowingApiFactory implements Factory<FollowingApi> {
  public final ProfileModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> clientProvider;

  public ProfileModule_ProvidesFollowingApiFactory(ProfileModule module, Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FollowingApi get() {
    // The config provider is asked first and the client provider second, on every call.
    return providesFollowingApi(module, configProvider.get(), clientProvider.get());
  }

  public static ProfileModule_ProvidesFollowingApiFactory create(ProfileModule module, Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new ProfileModule_ProvidesFollowingApiFactory(module, configProvider, clientProvider);
  }

  /**
   * Lets a caller that already holds a Config and a client build the API without providers.
   */
  public static FollowingApi providesFollowingApi(ProfileModule instance, Config config, OkHttpClient client) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFollowingApi(config, client));
  }
}
