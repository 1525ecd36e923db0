/*
 * Builds the GroundDataBase by taking the Application from its provider and passing it to
 * DBModule's providesDB, rejecting a null result. The Application is requested only when get()
 * runs, so creating the factory does not require it.
 */
package vc.ucic.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.data.dao.GroundDataBase;

public final class DBModule_ProvidesDBFactory implements Factory<GroundDataBase> {
  public final DBModule module;

  public final Provider<Application> applicationProvider;

  public DBModule_ProvidesDBFactory(DBModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GroundDataBase get() {
    // Each call resolves the Application and calls providesDB again; this factory keeps no
    // database instance.
    return providesDB(module, applicationProvider.get());
  }

  public static DBModule_ProvidesDBFactory create(DBModule module,
      Provider<Application> applicationProvider) {
    return new DBModule_ProvidesDBFactory(module, applicationProvider);
  }

  public static GroundDataBase providesDB(DBModule instance, Application application) {
    // Throws NullPointerException if providesDB returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDB(application));
  }
}
