/*
 * Supplies DBModule's InterestObjectDAO through a Factory that holds only the module. get()
 * delegates to the static helper, which calls providesInterestObjectDAO and throws
 * NullPointerException on null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.InterestObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesInterestObjectDAOFactory implements Factory<InterestObjectDAO> {
  public final DBModule module;

  public DBModule_ProvidesInterestObjectDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public InterestObjectDAO get() {
    return providesInterestObjectDAO(module);
  }

  public static DBModule_ProvidesInterestObjectDAOFactory create(DBModule module) {
    return new DBModule_ProvidesInterestObjectDAOFactory(module);
  }

  public static InterestObjectDAO providesInterestObjectDAO(DBModule instance) {
    // Callers that already hold a module can use this helper directly and get the same null check
    // as get().
    return Preconditions.checkNotNullFromProvides(instance.providesInterestObjectDAO());
  }
}
