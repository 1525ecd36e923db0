/*
 * Supplies an InterestObjectDAO to Dagger: both get() and the static providesInterestObjectDAO
 * call the module's providesInterestObjectDAO, and checkNotNullFromProvides throws instead of
 * passing on a null result.
 */
package com.rennomex.profile.dagger;

import com.rennomex.repository.dao.InterestObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the InterestObjectDAO that ProfileModule builds; the component scopes it.
 */
public final class ProfileModule_ProvidesInterestObjectDAOFactory implements Factory<InterestObjectDAO> {
  /**
   * The same module instance serves every get() call, so the factory adds no caching of its own.
   */
  public final ProfileModule module;

  public ProfileModule_ProvidesInterestObjectDAOFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public InterestObjectDAO get() {
    return providesInterestObjectDAO(module);
  }

  public static ProfileModule_ProvidesInterestObjectDAOFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesInterestObjectDAOFactory(module);
  }

  public static InterestObjectDAO providesInterestObjectDAO(ProfileModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesInterestObjectDAO());
  }
}
