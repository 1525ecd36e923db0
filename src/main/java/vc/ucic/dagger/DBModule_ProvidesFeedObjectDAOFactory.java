/*
 * Supplies a FeedObjectDAO by calling DBModule.providesFeedObjectDAO(), which takes no arguments.
 * get() and the static method both go straight to the module and reject a null result.
 */
package vc.ucic.dagger;

import com.rennomex.repository.dao.FeedObjectDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton is recorded as metadata, yet get() calls the module each time, so this class alone
 * does not limit the DAO to one instance.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DBModule_ProvidesFeedObjectDAOFactory implements Factory<FeedObjectDAO> {
  private final DBModule module;

  public DBModule_ProvidesFeedObjectDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public FeedObjectDAO get() {
    return providesFeedObjectDAO(module);
  }

  public static DBModule_ProvidesFeedObjectDAOFactory create(DBModule module) {
    return new DBModule_ProvidesFeedObjectDAOFactory(module);
  }

  public static FeedObjectDAO providesFeedObjectDAO(DBModule instance) {
    // A null DAO from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesFeedObjectDAO());
  }
}
