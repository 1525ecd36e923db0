/*
 * Provides PaginationManager from a StorageModule without further inputs; get routes the stored
 * module through the static providesPaginationManager, which calls the module and guards against a
 * null return.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.pagination.PaginationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvidesPaginationManagerFactory implements Factory<PaginationManager> {
  public final StorageModule module;

  public StorageModule_ProvidesPaginationManagerFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public PaginationManager get() {
    // The module is consulted on each call.
    return providesPaginationManager(module);
  }

  public static StorageModule_ProvidesPaginationManagerFactory create(StorageModule module) {
    return new StorageModule_ProvidesPaginationManagerFactory(module);
  }

  public static PaginationManager providesPaginationManager(StorageModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesPaginationManager());
  }
}
