/*
 * Supplies the CallbackManager from MultiplatformModule through the Factory interface. get() and
 * the static provideCallbackManager share one path to the module.
 */
package vc.ucic.dagger;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideCallbackManagerFactory implements Factory<CallbackManager> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideCallbackManagerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return provideCallbackManager(module);
  }

  public static MultiplatformModule_ProvideCallbackManagerFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideCallbackManagerFactory(module);
  }

  public static CallbackManager provideCallbackManager(MultiplatformModule instance) {
    // The module's result is checked for null before it is handed out, so a null fails here rather
    // than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.provideCallbackManager());
  }
}
