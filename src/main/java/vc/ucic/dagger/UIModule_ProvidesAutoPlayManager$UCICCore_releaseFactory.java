/*
 * Supplies an AutoPlayManager by asking the held UIModule to build one from an
 * ExoPlayerNewWrapper. get() pulls a wrapper from its provider and passes it, with the module, to
 * the static helper, which calls the module method and rejects a null result. No instance is kept
 * in this factory, so each get() reaches the module method again.
 */
package vc.ucic.dagger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.exo.AutoPlayManager;
import vc.ucic.exo.ExoPlayerNewWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UIModule_ProvidesAutoPlayManager$UCICCore_releaseFactory implements Factory<AutoPlayManager> {
  private final UIModule module;

  private final Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider;

  public UIModule_ProvidesAutoPlayManager$UCICCore_releaseFactory(UIModule module,
      Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider) {
    this.module = module;
    this.exoPlayerNewWrapperProvider = exoPlayerNewWrapperProvider;
  }

  @Override
  public AutoPlayManager get() {
    // The wrapper is resolved on every call, before the module method runs; if that provider
    // throws, the module is never called.
    return providesAutoPlayManager$UCICCore_release(module, exoPlayerNewWrapperProvider.get());
  }

  public static UIModule_ProvidesAutoPlayManager$UCICCore_releaseFactory create(UIModule module,
      Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider) {
    return new UIModule_ProvidesAutoPlayManager$UCICCore_releaseFactory(module, exoPlayerNewWrapperProvider);
  }

  public static AutoPlayManager providesAutoPlayManager$UCICCore_release(UIModule instance,
      ExoPlayerNewWrapper exoPlayerNewWrapper) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null manager.
    return Preconditions.checkNotNullFromProvides(instance.providesAutoPlayManager$UCICCore_release(exoPlayerNewWrapper));
  }
}
