/*
 * Adapts ProfileModule's CarouselObjectDAO method to a Dagger Factory. get() goes through the
 * static providesCarouselObjectDAO, which calls the module every time it runs.
 */
package com.rennomex.profile.dagger;

import com.rennomex.repository.dao.CarouselObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Yields the CarouselObjectDAO that ProfileModule builds; the component scopes it.
 */
public final class ProfileModule_ProvidesCarouselObjectDAOFactory implements Factory<CarouselObjectDAO> {
  public final ProfileModule module;

  public ProfileModule_ProvidesCarouselObjectDAOFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public CarouselObjectDAO get() {
    return providesCarouselObjectDAO(module);
  }

  public static ProfileModule_ProvidesCarouselObjectDAOFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesCarouselObjectDAOFactory(module);
  }

  public static CarouselObjectDAO providesCarouselObjectDAO(ProfileModule instance) {
    // A null from the module fails here with NullPointerException rather than reaching the class
    // that asked for the DAO.
    return Preconditions.checkNotNullFromProvides(instance.providesCarouselObjectDAO());
  }
}
