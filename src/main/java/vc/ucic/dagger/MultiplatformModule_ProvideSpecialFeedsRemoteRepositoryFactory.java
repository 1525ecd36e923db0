/*
 * Supplies a SpecialFeedsRemoteRepository by passing an HttpClientConfigurator and a
 * MultiplatformLogger to MultiplatformModule.provideSpecialFeedsRemoteRepository(). get() reads
 * the configurator provider first and the logger provider second, then calls the static method.
 * That method invokes the module and throws if the module returns null. The module and both
 * providers are set in the constructor and not changed afterwards.
 */
package vc.ucic.dagger;

import com.rennomex.multiplatform.repository.SpecialFeedsRemoteRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton is recorded as metadata. This class keeps no result, so every get() runs the module
 * method again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class MultiplatformModule_ProvideSpecialFeedsRemoteRepositoryFactory implements Factory<SpecialFeedsRemoteRepository> {
  private final MultiplatformModule module;

  /**
   * Supplies the HttpClientConfigurator handed to the module. A fresh value is requested on each
   * get(), not once when the factory is built.
   */
  private final Provider<HttpClientConfigurator> configuratorProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  public MultiplatformModule_ProvideSpecialFeedsRemoteRepositoryFactory(
      MultiplatformModule module, Provider<HttpClientConfigurator> configuratorProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    this.module = module;
    this.configuratorProvider = configuratorProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SpecialFeedsRemoteRepository get() {
    // If the configurator provider throws, the logger provider is not asked and no repository is
    // built.
    return provideSpecialFeedsRemoteRepository(module, configuratorProvider.get(), loggerProvider.get());
  }

  public static MultiplatformModule_ProvideSpecialFeedsRemoteRepositoryFactory create(
      MultiplatformModule module, Provider<HttpClientConfigurator> configuratorProvider,
      Provider<MultiplatformLogger> loggerProvider) {
    return new MultiplatformModule_ProvideSpecialFeedsRemoteRepositoryFactory(module, configuratorProvider, loggerProvider);
  }

  public static SpecialFeedsRemoteRepository provideSpecialFeedsRemoteRepository(
      MultiplatformModule instance, HttpClientConfigurator configurator,
      MultiplatformLogger logger) {
    // A non-null repository is returned unchanged. A null one from the module raises a
    // NullPointerException, so callers never get null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideSpecialFeedsRemoteRepository(configurator, logger));
  }
}
