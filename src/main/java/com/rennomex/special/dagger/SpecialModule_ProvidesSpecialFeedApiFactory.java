/*
 * Bridges SpecialModule.providesSpecialFeedApi into Dagger's Factory form. get() resolves the
 * Config and the OkHttpClient, passes both to the module, and rejects a null result. Without a
 * caching wrapper, each get() would call the module again. DaggerSpecialComponent supplies that
 * wrapper with DoubleCheck.
 */
package com.rennomex.special.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.special.api.SpecialFeedApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Carries the same ForApi qualifier as the profiles API factory, but unlike that one it is
 * recorded under ModuleScope.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpecialModule_ProvidesSpecialFeedApiFactory implements Factory<SpecialFeedApi> {
  private final SpecialModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public SpecialModule_ProvidesSpecialFeedApiFactory(SpecialModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SpecialFeedApi get() {
    // Both providers are resolved before the module runs. A failure in either one stops the call
    // before the module method executes.
    return providesSpecialFeedApi(module, configProvider.get(), clientProvider.get());
  }

  public static SpecialModule_ProvidesSpecialFeedApiFactory create(SpecialModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new SpecialModule_ProvidesSpecialFeedApiFactory(module, configProvider, clientProvider);
  }

  public static SpecialFeedApi providesSpecialFeedApi(SpecialModule instance, Config config,
      OkHttpClient client) {
    // Throws a NullPointerException if the module returns null, so no null SpecialFeedApi escapes.
    return Preconditions.checkNotNullFromProvides(instance.providesSpecialFeedApi(config, client));
  }
}
