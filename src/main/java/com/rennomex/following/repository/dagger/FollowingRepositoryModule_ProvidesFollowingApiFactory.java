/*
 * Supplies a FollowingApi to Dagger by drawing a Config and an OkHttpClient from their providers
 * and passing them to the module's providesFollowingApi. The annotations record the scope and
 * qualifier names as strings. get() keeps no cached value, so each call builds a new result unless
 * something outside wraps the factory.
 */
package com.rennomex.following.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.following.repository.api.FollowingApi;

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
public final class FollowingRepositoryModule_ProvidesFollowingApiFactory implements Factory<FollowingApi> {
  private final FollowingRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public FollowingRepositoryModule_ProvidesFollowingApiFactory(FollowingRepositoryModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public FollowingApi get() {
    // Both providers are queried on every call, config first, before the module method runs.
    return providesFollowingApi(module, configProvider.get(), clientProvider.get());
  }

  /**
   * Only stores its arguments, and no provider is queried until get().
   */
  public static FollowingRepositoryModule_ProvidesFollowingApiFactory create(
      FollowingRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> clientProvider) {
    return new FollowingRepositoryModule_ProvidesFollowingApiFactory(module, configProvider, clientProvider);
  }

  public static FollowingApi providesFollowingApi(FollowingRepositoryModule instance,
      Config config, OkHttpClient client) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providesFollowingApi(config, client));
  }
}
