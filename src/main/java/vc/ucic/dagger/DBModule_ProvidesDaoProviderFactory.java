/*
 * Exposes DBModule's DaoProvider through a Factory with no other inputs. get() calls the module's
 * no-argument method and turns a null result into a NullPointerException.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.dao.DaoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DBModule_ProvidesDaoProviderFactory implements Factory<DaoProvider> {
  public final DBModule module;

  public DBModule_ProvidesDaoProviderFactory(DBModule module) {
    this.module = module;
  }

  @Override
  public DaoProvider get() {
    // Each call reaches the module again; this factory holds no result.
    return providesDaoProvider(module);
  }

  public static DBModule_ProvidesDaoProviderFactory create(DBModule module) {
    return new DBModule_ProvidesDaoProviderFactory(module);
  }

  public static DaoProvider providesDaoProvider(DBModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDaoProvider());
  }
}
