/*
 * Supplies a PlaceObjectDAO by passing a GroundDataBase from a provider to MapModule. get() reads
 * the provider and calls the module on every call, so any reuse must come from whoever wraps this
 * factory. A null DAO throws NullPointerException.
 */
package com.rennomex.explore.dagger;

import com.rennomex.repository.dao.PlaceObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.data.dao.GroundDataBase;

public final class MapModule_ProvidesPlaceObjectDAOFactory implements Factory<PlaceObjectDAO> {
  public final MapModule module;

  public final Provider<GroundDataBase> groundDataBaseProvider;

  public MapModule_ProvidesPlaceObjectDAOFactory(MapModule module,
      Provider<GroundDataBase> groundDataBaseProvider) {
    this.module = module;
    this.groundDataBaseProvider = groundDataBaseProvider;
  }

  @Override
  public PlaceObjectDAO get() {
    return providesPlaceObjectDAO(module, groundDataBaseProvider.get());
  }

  public static MapModule_ProvidesPlaceObjectDAOFactory create(MapModule module,
      Provider<GroundDataBase> groundDataBaseProvider) {
    return new MapModule_ProvidesPlaceObjectDAOFactory(module, groundDataBaseProvider);
  }

  /**
   * Static form taking the database directly, with the same null check on the module's result.
   */
  public static PlaceObjectDAO providesPlaceObjectDAO(MapModule instance,
      GroundDataBase groundDataBase) {
    return Preconditions.checkNotNullFromProvides(instance.providesPlaceObjectDAO(groundDataBase));
  }
}
