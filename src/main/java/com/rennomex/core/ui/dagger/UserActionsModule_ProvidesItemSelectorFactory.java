/*
 * Makes the ItemSelector from UserActionsModule available through the Factory interface; get
 * defers to the static providesItemSelector, which calls the module without arguments.
 */
package com.rennomex.core.ui.dagger;

import com.rennomex.core.ui.ItemSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserActionsModule_ProvidesItemSelectorFactory implements Factory<ItemSelector> {
  public final UserActionsModule module;

  public UserActionsModule_ProvidesItemSelectorFactory(UserActionsModule module) {
    this.module = module;
  }

  @Override
  public ItemSelector get() {
    return providesItemSelector(module);
  }

  public static UserActionsModule_ProvidesItemSelectorFactory create(UserActionsModule module) {
    return new UserActionsModule_ProvidesItemSelectorFactory(module);
  }

  /**
   * Each call reaches the module again, and a null result fails in checkNotNullFromProvides.
   */
  public static ItemSelector providesItemSelector(UserActionsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesItemSelector());
  }
}
