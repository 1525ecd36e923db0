/*
 * Supplies an InstitutionSearchApi by passing a Config and an OkHttpClient, each taken from its
 * provider, to UserProfilesModule.providesInstitutionSearchApi. get() resolves both providers on
 * every call and delegates to the static helper, which refuses a null result from the module.
 */
package com.rennomex.profile.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.profile.repository.api.InstitutionSearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
public final class UserProfilesModule_ProvidesInstitutionSearchApiFactory implements Factory<InstitutionSearchApi> {
  /**
   * Module instance whose method actually builds the API; this class only gathers its arguments.
   */
  private final UserProfilesModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UserProfilesModule_ProvidesInstitutionSearchApiFactory(UserProfilesModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InstitutionSearchApi get() {
    // Nothing is cached here, so each get() call runs the module method again; any reuse of one
    // instance has to come from whoever wraps this factory.
    return providesInstitutionSearchApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static UserProfilesModule_ProvidesInstitutionSearchApiFactory create(
      UserProfilesModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new UserProfilesModule_ProvidesInstitutionSearchApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static InstitutionSearchApi providesInstitutionSearchApi(UserProfilesModule instance,
      Config config, OkHttpClient okHttpClient) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so null
    // never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesInstitutionSearchApi(config, okHttpClient));
  }
}
