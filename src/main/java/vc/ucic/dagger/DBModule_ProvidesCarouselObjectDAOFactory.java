/*
 * Supplies DBModule's CarouselObjectDAO through a Factory that needs only the module instance.
 * get() calls the module's no-argument method and throws NullPointerException if it returns null.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesCarouselObjectDAOFactory implements Factory<CarouselObjectDAO> {
  public final DBModule module;

  public DBModule_ProvidesCarouselObjectDAOFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public CarouselObjectDAO get() {
    return providesCarouselObjectDAO(module);
  }

  /**
   * Returns a new factory for the given module on every call; the factories share that module.
   */
  public static DBModule_ProvidesCarouselObjectDAOFactory create(DBModule module) {
    return new DBModule_ProvidesCarouselObjectDAOFactory(module);
  }

  public static CarouselObjectDAO providesCarouselObjectDAO(DBModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesCarouselObjectDAO());
  }
}
