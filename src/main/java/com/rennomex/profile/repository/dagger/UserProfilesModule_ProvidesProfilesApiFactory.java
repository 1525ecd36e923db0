/*
 * Adapts the module's providesProfilesApi binding to Dagger's Factory interface. Each get() pulls
 * a Config and an OkHttpClient from the injected providers and passes both to the module method.
 * That method runs again on every call, because nothing is cached here.
 */
package com.rennomex.profile.repository.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.profile.repository.api.ProfilesApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserProfilesModule_ProvidesProfilesApiFactory implements Factory<ProfilesApi> {
  private final UserProfilesModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> clientProvider;

  public UserProfilesModule_ProvidesProfilesApiFactory(UserProfilesModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfilesApi get() {
    // Both providers are resolved before the module method runs, so a failure in either one aborts
    // before the module is called.
    return providesProfilesApi(module, configProvider.get(), clientProvider.get());
  }

  public static UserProfilesModule_ProvidesProfilesApiFactory create(UserProfilesModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider) {
    return new UserProfilesModule_ProvidesProfilesApiFactory(module, configProvider, clientProvider);
  }

  public static ProfilesApi providesProfilesApi(UserProfilesModule instance, Config config,
      OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null ProfilesApi.
    return Preconditions.checkNotNullFromProvides(instance.providesProfilesApi(config, client));
  }
}
