/*
 * Supplies PostObjectDAO instances by forwarding each get() call to the ProfileModule captured at
 * construction. Nothing is cached here, so every get() asks the module again.
 */
package com.rennomex.profile.dagger;

import com.rennomex.repository.dao.PostObjectDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class ProfileModule_ProvidesPostObjectDAOFactory implements Factory<PostObjectDAO> {
  public final ProfileModule module;

  public ProfileModule_ProvidesPostObjectDAOFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public PostObjectDAO get() {
    return providesPostObjectDAO(module);
  }

  public static ProfileModule_ProvidesPostObjectDAOFactory create(ProfileModule module) {
    return new ProfileModule_ProvidesPostObjectDAOFactory(module);
  }

  public static PostObjectDAO providesPostObjectDAO(ProfileModule instance) {
    // checkNotNullFromProvides throws when the module method returns null, so a missing DAO fails
    // here at provision time instead of at first use.
    return Preconditions.checkNotNullFromProvides(instance.providesPostObjectDAO());
  }
}
