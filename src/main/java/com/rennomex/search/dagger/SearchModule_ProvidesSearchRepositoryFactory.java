/*
 * Creates a SearchRepository from a SearchApi and a SearchObjectDAO by delegating to
 * SearchModule.providesSearchRepository. Both dependencies come through providers, so they are
 * resolved only when get() runs, not when the factory is created, and the module's result must be
 * non-null.
 */
package com.rennomex.search.dagger;

import com.rennomex.core.preferences.api.SearchApi;
import com.rennomex.repository.dao.SearchObjectDAO;
import com.rennomex.search.repository.SearchRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
public final class SearchModule_ProvidesSearchRepositoryFactory implements Factory<SearchRepository> {
  private final SearchModule module;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<SearchObjectDAO> searchObjectDaoProvider;

  public SearchModule_ProvidesSearchRepositoryFactory(SearchModule module,
      Provider<SearchApi> searchApiProvider, Provider<SearchObjectDAO> searchObjectDaoProvider) {
    this.module = module;
    this.searchApiProvider = searchApiProvider;
    this.searchObjectDaoProvider = searchObjectDaoProvider;
  }

  @Override
  public SearchRepository get() {
    // The SearchApi is resolved before the DAO, and each call repeats both lookups and the module
    // method.
    return providesSearchRepository(module, searchApiProvider.get(), searchObjectDaoProvider.get());
  }

  public static SearchModule_ProvidesSearchRepositoryFactory create(SearchModule module,
      Provider<SearchApi> searchApiProvider, Provider<SearchObjectDAO> searchObjectDaoProvider) {
    return new SearchModule_ProvidesSearchRepositoryFactory(module, searchApiProvider, searchObjectDaoProvider);
  }

  public static SearchRepository providesSearchRepository(SearchModule instance, SearchApi searchApi,
      SearchObjectDAO searchObjectDAO) {
    // A null repository from the module ends in a NullPointerException here rather than being
    // handed to callers.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchRepository(searchApi, searchObjectDAO));
  }
}
