/*
 * Supplies a SearchObjectDAO to Dagger: both get() and the static providesSearchObjectDAO call the
 * module's providesSearchObjectDAO, and checkNotNullFromProvides throws instead of passing on a
 * null result.
 */
package com.rennomex.profile.dagger;

import com.rennomex.repository.dao.SearchObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the SearchObjectDAO that ProfileModule builds; the component scopes it.
 */
public final class ProfileModule_ProvidesSearchObjectDAOFactory implements Factory<SearchObjectDAO> {
  public final ProfileModule module;

  public ProfileModule_ProvidesSearchObjectDAOFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public SearchObjectDAO get() {
    return providesSearchObjectDAO(module);
  }

  public static ProfileModule_ProvidesSearchObjectDAOFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesSearchObjectDAOFactory(module);
  }

  /**
   * Static, so code holding just a module can get the checked DAO without a factory.
   */
  public static SearchObjectDAO providesSearchObjectDAO(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesSearchObjectDAO());
  }
}
