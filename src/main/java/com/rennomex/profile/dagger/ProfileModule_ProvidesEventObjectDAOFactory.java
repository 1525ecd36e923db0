/*
 * Adapts ProfileModule's EventObjectDAO method to a Dagger Factory. get() goes through the static
 * providesEventObjectDAO, which calls the module every time it runs.
 */
package com.rennomex.profile.dagger;

import com.rennomex.repository.dao.EventObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the EventObjectDAO that ProfileModule builds; the component scopes it.
 */
public final class ProfileModule_ProvidesEventObjectDAOFactory implements Factory<EventObjectDAO> {
  public final ProfileModule module;

  public ProfileModule_ProvidesEventObjectDAOFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public EventObjectDAO get() {
    return providesEventObjectDAO(module);
  }

  public static ProfileModule_ProvidesEventObjectDAOFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesEventObjectDAOFactory(module);
  }

  public static EventObjectDAO providesEventObjectDAO(ProfileModule instance) {
    // A null from the module fails here with NullPointerException rather than reaching the class
    // that asked for the DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesEventObjectDAO());
  }
}
