/*
 * Supplies the DeepLinkLauncher by calling ApplicationModule.providesDeepLinkLauncher, which takes
 * no inputs from the graph.
 */
package vc.ucic.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vc.ucic.DeepLinkLauncher;

public final class ApplicationModule_ProvidesDeepLinkLauncherFactory implements Factory<DeepLinkLauncher> {
  public final ApplicationModule module;

  public ApplicationModule_ProvidesDeepLinkLauncherFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkLauncher get() {
    // Calls the module afresh on every request, since this factory holds no instance.
    return providesDeepLinkLauncher(module);
  }

  public static ApplicationModule_ProvidesDeepLinkLauncherFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesDeepLinkLauncherFactory(module);
  }

  public static DeepLinkLauncher providesDeepLinkLauncher(ApplicationModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDeepLinkLauncher());
  }
}
