/*
 * Supplies an InterestCarouselApi by passing a Config and an OkHttpClient to
 * InterestRepositoryModule.providesInterestCarouselApi. get() resolves both providers on every
 * call and sends them through the static method, which rejects a null result. create builds the
 * factory from the module and the two providers. The factory keeps no reference to the API it
 * returns.
 */
package com.rennomex.interest.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.interest.repository.api.InterestCarouselApi;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterestRepositoryModule_ProvidesInterestCarouselApiFactory implements Factory<InterestCarouselApi> {
  // Module instance whose providesInterestCarouselApi method constructs the API.
  private final InterestRepositoryModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InterestRepositoryModule_ProvidesInterestCarouselApiFactory(
      InterestRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InterestCarouselApi get() {
    // The Config provider is read before the OkHttpClient provider, and a fresh get() is made on
    // each one per call.
    return providesInterestCarouselApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static InterestRepositoryModule_ProvidesInterestCarouselApiFactory create(
      InterestRepositoryModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InterestRepositoryModule_ProvidesInterestCarouselApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static InterestCarouselApi providesInterestCarouselApi(InterestRepositoryModule instance,
      Config config, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws when the module returns null, so callers never receive a
    // null API.
    return Preconditions.checkNotNullFromProvides(instance.providesInterestCarouselApi(config, okHttpClient));
  }
}
