/*
 * Provides a ProfileApi by handing a Config, an OkHttpClient and a GsonConverterFactory, each
 * taken from its own provider, to ProfileModule's providesProfileApi, and rejects a null result.
 * get() resolves all three dependencies anew on each call, while create and the constructor only
 * store the module and providers.
 */
package com.rennomex.profile.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.profile.api.ProfileApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ProfileModule_ProvidesProfileApiFactory implements Factory<ProfileApi> {
  private final ProfileModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  /**
   * Converter factory passed through unchanged to the module method alongside config and client.
   */
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ProfileModule_ProvidesProfileApiFactory(ProfileModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public ProfileApi get() {
    // Providers are read left to right: config, then client, then converter factory; nothing is
    // cached between calls.
    return providesProfileApi(module, configProvider.get(), clientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ProfileModule_ProvidesProfileApiFactory create(ProfileModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    // Static alternative to the constructor with the same argument order.
    return new ProfileModule_ProvidesProfileApiFactory(module, configProvider, clientProvider, gsonConverterFactoryProvider);
  }

  public static ProfileApi providesProfileApi(ProfileModule instance, Config config,
      OkHttpClient client, GsonConverterFactory gsonConverterFactory) {
    // If providesProfileApi returns null, a NullPointerException is thrown here rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileApi(config, client, gsonConverterFactory));
  }
}
