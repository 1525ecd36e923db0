/*
 * Supplies a LeanEventDAO to Dagger: both get() and the static providesLeanEventDAO call the
 * module's providesLeanEventDAO, and checkNotNullFromProvides throws instead of passing on a null
 * result.
 */
package com.rennomex.profile.dagger;

import com.rennomex.repository.dao.LeanEventDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the LeanEventDAO that ProfileModule builds; the component scopes it.
 */
public final class ProfileModule_ProvidesLeanEventDAOFactory implements Factory<LeanEventDAO> {
  public final ProfileModule module;

  public ProfileModule_ProvidesLeanEventDAOFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public LeanEventDAO get() {
    return providesLeanEventDAO(module);
  }

  /**
   * Wraps the module without calling it; the DAO is built only when get() runs.
   */
  public static ProfileModule_ProvidesLeanEventDAOFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesLeanEventDAOFactory(module);
  }

  public static LeanEventDAO providesLeanEventDAO(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLeanEventDAO());
  }
}
