/*
 * Supplies a StoryOverviewDAO through Dagger's Factory interface. get() passes the stored DBModule
 * to the static providesStoryDAO, which calls the module and refuses to return a null DAO.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesStoryDAOFactory implements Factory<StoryOverviewDAO> {
  public final DBModule module;

  public DBModule_ProvidesStoryDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public StoryOverviewDAO get() {
    return providesStoryDAO(module);
  }

  public static DBModule_ProvidesStoryDAOFactory create(DBModule module) {
    return new DBModule_ProvidesStoryDAOFactory(module);
  }

  public static StoryOverviewDAO providesStoryDAO(DBModule instance) {
    // If the module returns null, this throws, so callers never receive a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesStoryDAO());
  }
}
