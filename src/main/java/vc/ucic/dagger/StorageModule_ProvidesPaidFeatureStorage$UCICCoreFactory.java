/*
 * Supplies PaidFeatureStorage through the StorageModule method
 * providesPaidFeatureStorage$UCICCore; the factory holds the module, get passes it to the
 * like-named static method, and that method calls the module and returns the value after a null
 * check.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvidesPaidFeatureStorage$UCICCoreFactory implements Factory<PaidFeatureStorage> {
  public final StorageModule module;

  public StorageModule_ProvidesPaidFeatureStorage$UCICCoreFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public PaidFeatureStorage get() {
    // Runs the module method on every call; no instance is kept.
    return providesPaidFeatureStorage$UCICCore(module);
  }

  public static StorageModule_ProvidesPaidFeatureStorage$UCICCoreFactory create(
      StorageModule module) {
    return new StorageModule_ProvidesPaidFeatureStorage$UCICCoreFactory(module);
  }

  public static PaidFeatureStorage providesPaidFeatureStorage$UCICCore(StorageModule instance) {
    // A null from the module is turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPaidFeatureStorage$UCICCore());
  }
}
