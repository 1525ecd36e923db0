/*
 * Supplies the StoryFeedDAO binding, obtained from DBModule's providesLeanEventDAO method, through
 * a Factory with no dependencies that throws NullPointerException if the module returns null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesLeanEventDAOFactory implements Factory<StoryFeedDAO> {
  public final DBModule module;

  public DBModule_ProvidesLeanEventDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public StoryFeedDAO get() {
    // No caching in this factory; each call asks the module again.
    return providesLeanEventDAO(module);
  }

  public static DBModule_ProvidesLeanEventDAOFactory create(DBModule module) {
    return new DBModule_ProvidesLeanEventDAOFactory(module);
  }

  public static StoryFeedDAO providesLeanEventDAO(DBModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLeanEventDAO());
  }
}
