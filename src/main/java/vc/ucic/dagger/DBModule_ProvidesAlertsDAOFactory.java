/*
 * Hands out the AlertsDAO from DBModule through a Factory with no provider inputs, failing with
 * NullPointerException if the module returns null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.AlertsDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesAlertsDAOFactory implements Factory<AlertsDAO> {
  public final DBModule module;

  public DBModule_ProvidesAlertsDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public AlertsDAO get() {
    // No caching here; each call asks the module again.
    return providesAlertsDAO(module);
  }

  public static DBModule_ProvidesAlertsDAOFactory create(DBModule module) {
    return new DBModule_ProvidesAlertsDAOFactory(module);
  }

  public static AlertsDAO providesAlertsDAO(DBModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAlertsDAO());
  }
}
