/*
 * Exposes SearchModule.providesFollowableRemoteRepository as a Dagger Factory. It stores the
 * module and two providers, and each get() resolves both providers and calls the module, without
 * caching; the component adds caching by wrapping the factory in DoubleCheck.
 */
package com.rennomex.search.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SearchModule_ProvidesFollowableRemoteRepositoryFactory implements Factory<FollowableRemoteRepository> {
  public final SearchModule module;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public SearchModule_ProvidesFollowableRemoteRepositoryFactory(SearchModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.module = module;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  @Override
  public FollowableRemoteRepository get() {
    // Each call pulls fresh values from both providers and builds a new repository through the
    // module.
    return providesFollowableRemoteRepository(module, httpClientConfiguratorProvider.get(), multiplatformCoroutinesProvider.get());
  }

  public static SearchModule_ProvidesFollowableRemoteRepositoryFactory create(
      SearchModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new SearchModule_ProvidesFollowableRemoteRepositoryFactory(module, httpClientConfiguratorProvider, multiplatformCoroutinesProvider);
  }

  public static FollowableRemoteRepository providesFollowableRemoteRepository(
      SearchModule instance, HttpClientConfigurator httpClientConfigurator,
      MultiplatformCoroutines multiplatformCoroutines) {
    // Throws a NullPointerException if the module method returns null, so callers never receive a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesFollowableRemoteRepository(httpClientConfigurator, multiplatformCoroutines));
  }
}
