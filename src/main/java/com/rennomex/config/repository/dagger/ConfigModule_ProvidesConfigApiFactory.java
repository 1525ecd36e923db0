/*
 * Builds the ConfigApi binding for Dagger by handing a Config, an OkHttpClient and a
 * GsonConverterFactory to ConfigModule.providesConfigApi. Each get() pulls one value from every
 * provider and passes them on in that order. A null result from the module becomes an exception
 * and is never returned.
 */
package com.rennomex.config.repository.dagger;

import com.rennomex.config.repository.api.ConfigApi;
import com.rennomex.core.api.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The metadata names the ModuleScope and ForApi annotations tied to this binding. The factory
 * itself caches nothing, so every get() call runs the module method again.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigModule_ProvidesConfigApiFactory implements Factory<ConfigApi> {
  public final ConfigModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ConfigModule_ProvidesConfigApiFactory(ConfigModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public ConfigApi get() {
    // The three dependencies are fetched on each call, not at construction, in config, client,
    // converter order.
    return providesConfigApi(module, configProvider.get(), clientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ConfigModule_ProvidesConfigApiFactory create(ConfigModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ConfigModule_ProvidesConfigApiFactory(module, configProvider, clientProvider, gsonConverterFactoryProvider);
  }

  public static ConfigApi providesConfigApi(ConfigModule instance, Config config,
      OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
    // checkNotNullFromProvides throws if the module returns null, so callers of this static helper
    // never receive a null ConfigApi.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApi(config, client, gsonConverterFactory));
  }
}
