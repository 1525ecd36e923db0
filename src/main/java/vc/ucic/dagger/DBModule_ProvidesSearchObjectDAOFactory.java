/*
 * Exposes DBModule's SearchObjectDAO through a Factory that needs only the module. Each get() goes
 * through the static helper, which calls providesSearchObjectDAO and throws NullPointerException
 * on null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.SearchObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesSearchObjectDAOFactory implements Factory<SearchObjectDAO> {
  public final DBModule module;

  public DBModule_ProvidesSearchObjectDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public SearchObjectDAO get() {
    return providesSearchObjectDAO(module);
  }

  public static DBModule_ProvidesSearchObjectDAOFactory create(DBModule module) {
    return new DBModule_ProvidesSearchObjectDAOFactory(module);
  }

  public static SearchObjectDAO providesSearchObjectDAO(DBModule instance) {
    // A non-null DAO is returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesSearchObjectDAO());
  }
}
