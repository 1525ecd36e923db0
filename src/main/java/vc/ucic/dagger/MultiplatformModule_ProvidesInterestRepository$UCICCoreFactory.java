/*
 * Supplies an InterestRepository by calling the module method providesInterestRepository$UCICCore;
 * the factory class and the static helper use the same suffixed name.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.InterestRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvidesInterestRepository$UCICCoreFactory implements Factory<InterestRepository> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvidesInterestRepository$UCICCoreFactory(
      MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public InterestRepository get() {
    return providesInterestRepository$UCICCore(module);
  }

  public static MultiplatformModule_ProvidesInterestRepository$UCICCoreFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvidesInterestRepository$UCICCoreFactory(module);
  }

  /**
   * Calls the suffixed module method once and throws a NullPointerException through
   * checkNotNullFromProvides when it returns null.
   */
  public static InterestRepository providesInterestRepository$UCICCore(MultiplatformModule instance
      ) {
    return Preconditions.checkNotNullFromProvides(instance.providesInterestRepository$UCICCore());
  }
}
