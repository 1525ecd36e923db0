/*
 * Supplies EventCategoryStorage via the StorageModule method
 * providesEventCategoryStorage$UCICCore; the factory stores only the module, and get forwards it
 * to the like-named static method, which invokes the module and rejects null.
 */
package vc.ucic.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.ucic.storage.EventCategoryStorage;

public final class StorageModule_ProvidesEventCategoryStorage$UCICCoreFactory implements Factory<EventCategoryStorage> {
  /**
   * Set in the constructor and reused by every get.
   */
  public final StorageModule module;

  public StorageModule_ProvidesEventCategoryStorage$UCICCoreFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public EventCategoryStorage get() {
    // Nothing is cached, so each call yields whatever the module returns at that moment.
    return providesEventCategoryStorage$UCICCore(module);
  }

  public static StorageModule_ProvidesEventCategoryStorage$UCICCoreFactory create(
      StorageModule module) {
    return new StorageModule_ProvidesEventCategoryStorage$UCICCoreFactory(module);
  }

  public static EventCategoryStorage providesEventCategoryStorage$UCICCore(StorageModule instance) {
    // A null result from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesEventCategoryStorage$UCICCore());
  }
}
