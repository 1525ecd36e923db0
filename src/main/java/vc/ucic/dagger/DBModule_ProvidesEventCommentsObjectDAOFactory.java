package vc.ucic.dagger;

import com.rennomex.repository.dao.EventCommentsDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides EventCommentsDAO. This type comes from com.rennomex.repository.dao, not the multiplatform
 * dao package used by the other DAOs here.
 */
public final class DBModule_ProvidesEventCommentsObjectDAOFactory implements Factory<EventCommentsDAO> {
  public final DBModule module;

  public DBModule_ProvidesEventCommentsObjectDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public EventCommentsDAO get() {
    return providesEventCommentsObjectDAO(module);
  }

  public static DBModule_ProvidesEventCommentsObjectDAOFactory create(DBModule module) {
    return new DBModule_ProvidesEventCommentsObjectDAOFactory(module);
  }

  public static EventCommentsDAO providesEventCommentsObjectDAO(DBModule instance) {
    // A null DAO from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.providesEventCommentsObjectDAO());
  }
}
