/*
 * Produces the ImageLoader by resolving a Context, Preferences and a GraphicsContentHelper and
 * passing them to UIModule. The GraphicsContentHelper type is the one
 * UIModule_ProvidesGraphicsContentHelperFactory builds. ImageLoader is in turn one of the inputs
 * UIModule_ProvidesEnvironmentFactory takes, so by type this factory sits between those two in the
 * dependency chain.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.core.ui.graphics.GraphicsContentHelper;
import com.rennomex.images.ImageLoader;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UIModule_ProvidesImageLoaderFactory implements Factory<ImageLoader> {
  public final UIModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<GraphicsContentHelper> graphicsContentHelperProvider;

  public UIModule_ProvidesImageLoaderFactory(UIModule module, Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<GraphicsContentHelper> graphicsContentHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.graphicsContentHelperProvider = graphicsContentHelperProvider;
  }

  @Override
  public ImageLoader get() {
    // The three providers are resolved left to right in parameter order on each call; the factory
    // keeps none of the values between calls.
    return providesImageLoader(module, contextProvider.get(), preferencesProvider.get(), graphicsContentHelperProvider.get());
  }

  public static UIModule_ProvidesImageLoaderFactory create(UIModule module,
      Provider<Context> contextProvider, Provider<Preferences> preferencesProvider,
      Provider<GraphicsContentHelper> graphicsContentHelperProvider) {
    return new UIModule_ProvidesImageLoaderFactory(module, contextProvider, preferencesProvider, graphicsContentHelperProvider);
  }

  public static ImageLoader providesImageLoader(UIModule instance, Context context,
      Preferences preferences, GraphicsContentHelper graphicsContentHelper) {
    // A null ImageLoader from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesImageLoader(context, preferences, graphicsContentHelper));
  }
}
