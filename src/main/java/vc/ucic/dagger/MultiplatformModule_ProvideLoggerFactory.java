/*
 * Supplies the MultiplatformLogger built by MultiplatformModule. get() routes through the static
 * provideLogger, which calls the module and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideLoggerFactory implements Factory<MultiplatformLogger> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideLoggerFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public MultiplatformLogger get() {
    // Each call goes back to the module, because the factory stores only the module.
    return provideLogger(module);
  }

  public static MultiplatformModule_ProvideLoggerFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideLoggerFactory(module);
  }

  public static MultiplatformLogger provideLogger(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger());
  }
}
