/*
 * Bridges SpecialModule.providesFeedObjectDAO into Dagger's Factory form. get() fetches the
 * GroundDataBase from its provider, hands it to the module, and rejects a null result.
 * DaggerSpecialComponent wraps this factory in DoubleCheck, so within that component the module
 * method runs once.
 */
package com.rennomex.special.dagger;

import com.rennomex.repository.dao.FeedObjectDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.dao.GroundDataBase;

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
public final class SpecialModule_ProvidesFeedObjectDAOFactory implements Factory<FeedObjectDAO> {
  private final SpecialModule module;

  private final Provider<GroundDataBase> dbProvider;

  public SpecialModule_ProvidesFeedObjectDAOFactory(SpecialModule module,
      Provider<GroundDataBase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FeedObjectDAO get() {
    // The database is requested on every get(). Only an outer DoubleCheck prevents repeat calls.
    return providesFeedObjectDAO(module, dbProvider.get());
  }

  public static SpecialModule_ProvidesFeedObjectDAOFactory create(SpecialModule module,
      Provider<GroundDataBase> dbProvider) {
    return new SpecialModule_ProvidesFeedObjectDAOFactory(module, dbProvider);
  }

  public static FeedObjectDAO providesFeedObjectDAO(SpecialModule instance, GroundDataBase db) {
    // Throws a NullPointerException if the module returns null, so callers never receive a null
    // DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedObjectDAO(db));
  }
}
