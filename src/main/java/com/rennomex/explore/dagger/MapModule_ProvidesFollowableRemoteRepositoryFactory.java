/*
 * Supplies a FollowableRemoteRepository by calling MapModule with an HTTP client configurator and
 * coroutines taken from two providers. Each get() reads both providers and calls the module again.
 * Caching is left to the caller, which DaggerGMSMapComponent does with DoubleCheck.
 */
package com.rennomex.explore.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MapModule_ProvidesFollowableRemoteRepositoryFactory implements Factory<FollowableRemoteRepository> {
  public final MapModule module;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public MapModule_ProvidesFollowableRemoteRepositoryFactory(MapModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.module = module;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  @Override
  public FollowableRemoteRepository get() {
    // Both providers are read on every call, left to right, before the module method runs.
    return providesFollowableRemoteRepository(module, httpClientConfiguratorProvider.get(), multiplatformCoroutinesProvider.get());
  }

  /**
   * Only stores its arguments; no provider is read until get().
   */
  public static MapModule_ProvidesFollowableRemoteRepositoryFactory create(MapModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new MapModule_ProvidesFollowableRemoteRepositoryFactory(module, httpClientConfiguratorProvider, multiplatformCoroutinesProvider);
  }

  /**
   * Static form for callers that hold the values directly; throws NullPointerException if the
   * module returns null.
   */
  public static FollowableRemoteRepository providesFollowableRemoteRepository(MapModule instance,
      HttpClientConfigurator httpClientConfigurator,
      MultiplatformCoroutines multiplatformCoroutines) {
    return Preconditions.checkNotNullFromProvides(instance.providesFollowableRemoteRepository(httpClientConfigurator, multiplatformCoroutines));
  }
}
