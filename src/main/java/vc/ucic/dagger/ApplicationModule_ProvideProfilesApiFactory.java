/*
 * Supplies a ProfilesApi by pairing an ApplicationModule with providers for Config, OkHttpClient
 * and GsonConverterFactory. Each get() pulls a current value from every provider and hands them to
 * the module's provideProfilesApi. The static create method builds the factory, and the static
 * provideProfilesApi lets callers invoke the module method directly with the same null check.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.profile.repository.api.ProfilesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Records the binding's application scope and ForApi qualifier as names for Dagger's use.
 */
@ScopeMetadata("com.rennomex.injection.scope.ApplicationScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApplicationModule_ProvideProfilesApiFactory implements Factory<ProfilesApi> {
  private final ApplicationModule module;

  private final Provider<Config> config;

  private final Provider<OkHttpClient> client;

  private final Provider<GsonConverterFactory> converterFactory;

  public ApplicationModule_ProvideProfilesApiFactory(ApplicationModule module,
      Provider<Config> config, Provider<OkHttpClient> client,
      Provider<GsonConverterFactory> converterFactory) {
    this.module = module;
    this.config = config;
    this.client = client;
    this.converterFactory = converterFactory;
  }

  @Override
  public ProfilesApi get() {
    // All three providers are queried on every call, in argument order, before the module method
    // runs.
    return provideProfilesApi(module, config.get(), client.get(), converterFactory.get());
  }

  public static ApplicationModule_ProvideProfilesApiFactory create(ApplicationModule module,
      Provider<Config> config, Provider<OkHttpClient> client,
      Provider<GsonConverterFactory> converterFactory) {
    return new ApplicationModule_ProvideProfilesApiFactory(module, config, client, converterFactory);
  }

  public static ProfilesApi provideProfilesApi(ApplicationModule module, Config config,
      OkHttpClient client, GsonConverterFactory converterFactory) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null ProfilesApi.
    return Preconditions.checkNotNullFromProvides(module.provideProfilesApi(config, client, converterFactory));
  }
}
