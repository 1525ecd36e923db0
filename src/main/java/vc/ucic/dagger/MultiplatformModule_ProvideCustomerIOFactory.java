/*
 * Exposes MultiplatformModule's provideCustomerIO method as a Dagger Factory, so the graph gets
 * MultiplatformCustomerIO through get(), which hands off to the static helper.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.ui.customerio.MultiplatformCustomerIO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideCustomerIOFactory implements Factory<MultiplatformCustomerIO> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideCustomerIOFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformCustomerIO get() {
    return provideCustomerIO(module);
  }

  public static MultiplatformModule_ProvideCustomerIOFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideCustomerIOFactory(module);
  }

  /**
   * The module is the only input, and if provideCustomerIO returns null, an exception is raised
   * here rather than injecting null.
   */
  public static MultiplatformCustomerIO provideCustomerIO(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerIO());
  }
}
