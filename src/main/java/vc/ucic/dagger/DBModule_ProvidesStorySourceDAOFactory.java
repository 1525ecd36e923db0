/*
 * Supplies a SourceDAO through Dagger's Factory interface. get() hands the stored DBModule to the
 * static providesStorySourceDAO, which asks the module for the DAO.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.SourceDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesStorySourceDAOFactory implements Factory<SourceDAO> {
  public final DBModule module;

  public DBModule_ProvidesStorySourceDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public SourceDAO get() {
    return providesStorySourceDAO(module);
  }

  public static DBModule_ProvidesStorySourceDAOFactory create(DBModule module) {
    return new DBModule_ProvidesStorySourceDAOFactory(module);
  }

  public static SourceDAO providesStorySourceDAO(DBModule instance) {
    // A null from the module throws here instead of being passed on to whatever injects the DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesStorySourceDAO());
  }
}
