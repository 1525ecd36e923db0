/*
 * Supplies the HttpClientConfig built by MultiplatformModule. get() routes through the static
 * provideHttpClientConfig, which calls the module and rejects a null result.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MultiplatformModule_ProvideHttpClientConfigFactory implements Factory<HttpClientConfig> {
  public final MultiplatformModule module;

  public MultiplatformModule_ProvideHttpClientConfigFactory(MultiplatformModule module) {
    this.module = module;
  }

  @Override
  public HttpClientConfig get() {
    // Each call goes back to the module, because the factory stores only the module.
    return provideHttpClientConfig(module);
  }

  public static MultiplatformModule_ProvideHttpClientConfigFactory create(
      MultiplatformModule module) {
    return new MultiplatformModule_ProvideHttpClientConfigFactory(module);
  }

  public static HttpClientConfig provideHttpClientConfig(MultiplatformModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClientConfig());
  }
}
