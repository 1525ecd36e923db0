/*
 * Supplies UserPlacesRepository instances for Dagger by passing a PlacesApi and a PlaceObjectDAO,
 * fetched from their providers, to MapModule.providesUserPlacesRepository. Every get call reads
 * both providers and asks the module again, and the factory keeps no result. PlacesApi can come
 * from a factory such as MapModule_ProvidesPlacesApiFactory, so one get here may trigger that
 * factory's provision too.
 */
package com.rennomex.explore.dagger;

import com.rennomex.explore.api.PlacesApi;
import com.rennomex.explore.repository.UserPlacesRepository;
import com.rennomex.repository.dao.PlaceObjectDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvidesUserPlacesRepositoryFactory implements Factory<UserPlacesRepository> {
  private final MapModule module;

  private final Provider<PlacesApi> placesApiProvider;

  private final Provider<PlaceObjectDAO> placeObjectDaoProvider;

  public MapModule_ProvidesUserPlacesRepositoryFactory(MapModule module,
      Provider<PlacesApi> placesApiProvider, Provider<PlaceObjectDAO> placeObjectDaoProvider) {
    this.module = module;
    this.placesApiProvider = placesApiProvider;
    this.placeObjectDaoProvider = placeObjectDaoProvider;
  }

  @Override
  public UserPlacesRepository get() {
    // The PlacesApi provider is read before the DAO provider, so any work that building the API
    // does happens first.
    return providesUserPlacesRepository(module, placesApiProvider.get(), placeObjectDaoProvider.get());
  }

  public static MapModule_ProvidesUserPlacesRepositoryFactory create(MapModule module,
      Provider<PlacesApi> placesApiProvider, Provider<PlaceObjectDAO> placeObjectDaoProvider) {
    return new MapModule_ProvidesUserPlacesRepositoryFactory(module, placesApiProvider, placeObjectDaoProvider);
  }

  public static UserPlacesRepository providesUserPlacesRepository(MapModule instance,
      PlacesApi placesApi, PlaceObjectDAO placeObjectDAO) {
    // A null return from the module method becomes a NullPointerException here instead of a null
    // repository reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPlacesRepository(placesApi, placeObjectDAO));
  }
}
