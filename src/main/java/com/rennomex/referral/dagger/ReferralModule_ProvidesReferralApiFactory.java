/*
 * Builds the ReferralApi by handing a Config, an OkHttpClient and a GsonConverterFactory to
 * ReferralModule.providesReferralApi. The three providers are resolved in that order on each get()
 * call, and the static helper rejects a null return from the module.
 */
package com.rennomex.referral.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.referral.api.ReferralApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

@DaggerGenerated
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
public final class ReferralModule_ProvidesReferralApiFactory implements Factory<ReferralApi> {
  private final ReferralModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public ReferralModule_ProvidesReferralApiFactory(ReferralModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public ReferralApi get() {
    // All three dependencies are fetched from their providers before the module method runs, so a
    // failure in any provider surfaces here, before a ReferralApi is built.
    return providesReferralApi(module, configProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static ReferralModule_ProvidesReferralApiFactory create(ReferralModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new ReferralModule_ProvidesReferralApiFactory(module, configProvider, okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static ReferralApi providesReferralApi(ReferralModule instance, Config config,
      OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, instead
    // of letting null reach an injected field.
    return Preconditions.checkNotNullFromProvides(instance.providesReferralApi(config, okHttpClient, gsonConverterFactory));
  }
}
