/*
 * Adapts a GraphicsContentHelper into a ContentGraphicsHelper through UIModule. get() resolves the
 * helper from its provider each time and passes it to the module, then returns the module's
 * non-null result.
 */
package vc.ucic.dagger;

import com.rennomex.core.ui.graphics.GraphicsContentHelper;
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UIModule_ProvidesContentGraphicsHelperFactory implements Factory<ContentGraphicsHelper> {
  public final UIModule module;

  public final Provider<GraphicsContentHelper> helperProvider;

  public UIModule_ProvidesContentGraphicsHelperFactory(UIModule module,
      Provider<GraphicsContentHelper> helperProvider) {
    this.module = module;
    this.helperProvider = helperProvider;
  }

  @Override
  public ContentGraphicsHelper get() {
    return providesContentGraphicsHelper(module, helperProvider.get());
  }

  public static UIModule_ProvidesContentGraphicsHelperFactory create(UIModule module,
      Provider<GraphicsContentHelper> helperProvider) {
    return new UIModule_ProvidesContentGraphicsHelperFactory(module, helperProvider);
  }

  public static ContentGraphicsHelper providesContentGraphicsHelper(UIModule instance,
      GraphicsContentHelper helper) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module's provides
    // method returns null, so callers never receive a null helper.
    return Preconditions.checkNotNullFromProvides(instance.providesContentGraphicsHelper(helper));
  }
}
