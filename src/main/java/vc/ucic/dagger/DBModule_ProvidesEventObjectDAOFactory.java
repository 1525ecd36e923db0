/*
 * Supplies an EventObjectDAO by asking a DBModule for it, either through get() or through the
 * static providesEventObjectDAO helper, and both reject a null result. The factory keeps no cached
 * value, so each get() calls the module again.
 */
package vc.ucic.dagger;

import com.rennomex.repository.dao.EventObjectDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DBModule_ProvidesEventObjectDAOFactory implements Factory<EventObjectDAO> {
  private final DBModule module;

  public DBModule_ProvidesEventObjectDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public EventObjectDAO get() {
    return providesEventObjectDAO(module);
  }

  public static DBModule_ProvidesEventObjectDAOFactory create(DBModule module) {
    return new DBModule_ProvidesEventObjectDAOFactory(module);
  }

  public static EventObjectDAO providesEventObjectDAO(DBModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEventObjectDAO());
  }
}
