/*
 * Exposes the InstitutionModule's InstitutionApi binding as a Factory. It holds the module
 * instance plus providers for the Config, OkHttpClient and GsonConverterFactory. On each get it
 * resolves those three and hands them to the module's provideInstitutionApi, rejecting a null
 * result.
 */
package com.rennomex.onboarding.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.api.InstitutionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The module is held directly rather than through a provider, so every get calls the same module
 * object.
 */
public final class InstitutionModule_ProvideInstitutionApiFactory implements Factory<InstitutionApi> {
  public final InstitutionModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public InstitutionModule_ProvideInstitutionApiFactory(InstitutionModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  /**
   * Resolves config, client and converter in that order on every call, so the module method runs
   * again each time. Reusing one InstitutionApi is left to whoever holds this factory.
   */
  @Override
  public InstitutionApi get() {
    return provideInstitutionApi(module, configProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static InstitutionModule_ProvideInstitutionApiFactory create(
      InstitutionModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new InstitutionModule_ProvideInstitutionApiFactory(module, configProvider, okHttpClientProvider, gsonConverterFactoryProvider);
  }

  /**
   * Static form used by get. It takes the module as an explicit argument, so it can run without a
   * factory object.
   */
  public static InstitutionApi provideInstitutionApi(InstitutionModule instance, Config config,
      OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method never hands back a null InstitutionApi.
    return Preconditions.checkNotNullFromProvides(instance.provideInstitutionApi(config, okHttpClient, gsonConverterFactory));
  }
}
