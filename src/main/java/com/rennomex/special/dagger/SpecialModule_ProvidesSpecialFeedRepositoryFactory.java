/*
 * Bridges SpecialModule.providesSpecialFeedRepository into Dagger's Factory form. get() resolves
 * the feed API and the FeedObjectDAO, in that order, and passes both to the module, rejecting a
 * null result. In DaggerSpecialComponent both inputs and this factory itself are wrapped in
 * DoubleCheck, so the repository and everything it holds are shared per component.
 */
package com.rennomex.special.dagger;

import com.rennomex.repository.dao.FeedObjectDAO;
import com.rennomex.special.api.SpecialFeedApi;
import com.rennomex.special.repository.SpecialFeedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records ModuleScope as the scope of this binding, with no qualifier.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpecialModule_ProvidesSpecialFeedRepositoryFactory implements Factory<SpecialFeedRepository> {
  private final SpecialModule module;

  private final Provider<SpecialFeedApi> apiProvider;

  private final Provider<FeedObjectDAO> daoProvider;

  public SpecialModule_ProvidesSpecialFeedRepositoryFactory(SpecialModule module,
      Provider<SpecialFeedApi> apiProvider, Provider<FeedObjectDAO> daoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public SpecialFeedRepository get() {
    // When wired by DaggerSpecialComponent, both providers are cached, so repeated calls here
    // reuse the same API and DAO instances.
    return providesSpecialFeedRepository(module, apiProvider.get(), daoProvider.get());
  }

  public static SpecialModule_ProvidesSpecialFeedRepositoryFactory create(SpecialModule module,
      Provider<SpecialFeedApi> apiProvider, Provider<FeedObjectDAO> daoProvider) {
    return new SpecialModule_ProvidesSpecialFeedRepositoryFactory(module, apiProvider, daoProvider);
  }

  public static SpecialFeedRepository providesSpecialFeedRepository(SpecialModule instance,
      SpecialFeedApi api, FeedObjectDAO dao) {
    // Throws a NullPointerException if the module returns null, so the view-model factory never
    // receives a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesSpecialFeedRepository(api, dao));
  }
}
