/*
 * Creates the GraphicsContentHelper through UIModule with no other inputs. get() calls the module
 * each time and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.core.ui.graphics.GraphicsContentHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UIModule_ProvidesGraphicsContentHelperFactory implements Factory<GraphicsContentHelper> {
  public final UIModule module;

  public UIModule_ProvidesGraphicsContentHelperFactory(UIModule module) {
    this.module = module;
  }

  @Override
  public GraphicsContentHelper get() {
    return providesGraphicsContentHelper(module);
  }

  public static UIModule_ProvidesGraphicsContentHelperFactory create(UIModule module) {
    return new UIModule_ProvidesGraphicsContentHelperFactory(module);
  }

  public static GraphicsContentHelper providesGraphicsContentHelper(UIModule instance) {
    // The only dependency is the module itself, so this static form works wherever a UIModule is
    // at hand.
    return Preconditions.checkNotNullFromProvides(instance.providesGraphicsContentHelper());
  }
}
