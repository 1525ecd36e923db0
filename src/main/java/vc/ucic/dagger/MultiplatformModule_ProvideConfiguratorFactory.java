/*
 * Supplies the HttpClientConfigurator that MultiplatformModule builds. get() forwards the held
 * module to provideConfigurator, which returns the module's result after a non-null check.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideConfiguratorFactory implements Factory<HttpClientConfigurator> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideConfiguratorFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public HttpClientConfigurator get() {
    // This factory holds only the module reference, so every call reaches the module again.
    return provideConfigurator(module);
  }

  public static MultiplatformModule_ProvideConfiguratorFactory create(MultiplatformModule module) {
    return new MultiplatformModule_ProvideConfiguratorFactory(module);
  }

  public static HttpClientConfigurator provideConfigurator(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurator());
  }
}
