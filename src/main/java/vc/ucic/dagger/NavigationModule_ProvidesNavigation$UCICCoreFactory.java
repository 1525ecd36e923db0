/*
 * Supplies Navigation through the NavigationModule method providesNavigation$UCICCore; the factory
 * keeps the module, and get forwards it to the like-named static method, which calls the module
 * and guards against null.
 */
package vc.ucic.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.ucic.navigation.Navigation;

public final class NavigationModule_ProvidesNavigation$UCICCoreFactory implements Factory<Navigation> {
  public final NavigationModule module;

  public NavigationModule_ProvidesNavigation$UCICCoreFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public Navigation get() {
    // Every call reaches the module; no instance is kept here.
    return providesNavigation$UCICCore(module);
  }

  public static NavigationModule_ProvidesNavigation$UCICCoreFactory create(NavigationModule module) {
    return new NavigationModule_ProvidesNavigation$UCICCoreFactory(module);
  }

  public static Navigation providesNavigation$UCICCore(NavigationModule instance) {
    // A null Navigation from the module produces NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNavigation$UCICCore());
  }
}
