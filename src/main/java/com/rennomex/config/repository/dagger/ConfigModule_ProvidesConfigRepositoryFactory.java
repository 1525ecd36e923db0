/*
 * Supplies ConfigRepository to Dagger by calling ConfigModule.providesConfigRepository with a
 * ConfigApi, a UserRemoteRepository and Preferences. get() reads each provider once per call and
 * passes the values in that fixed order. The static helper does the null check, so create()
 * followed by get() behaves the same as a direct call to the helper.
 */
package com.rennomex.config.repository.dagger;

import com.rennomex.config.repository.api.ConfigApi;
import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Only the ModuleScope is recorded here and the qualifier list is empty, so the repository is
 * bound without a qualifier. No instance is cached inside the factory.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfigModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  public final ConfigModule module;

  public final Provider<ConfigApi> apiProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public ConfigModule_ProvidesConfigRepositoryFactory(ConfigModule module,
      Provider<ConfigApi> apiProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ConfigRepository get() {
    // apiProvider is resolved first, so all work to obtain the ConfigApi finishes before the other
    // two dependencies are requested.
    return providesConfigRepository(module, apiProvider.get(), userRemoteRepositoryProvider.get(), preferencesProvider.get());
  }

  public static ConfigModule_ProvidesConfigRepositoryFactory create(ConfigModule module,
      Provider<ConfigApi> apiProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new ConfigModule_ProvidesConfigRepositoryFactory(module, apiProvider, userRemoteRepositoryProvider, preferencesProvider);
  }

  public static ConfigRepository providesConfigRepository(ConfigModule instance, ConfigApi api,
      UserRemoteRepository userRemoteRepository, Preferences preferences) {
    // Throws instead of returning when the module method yields null, so get() never hands back a
    // null repository.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(api, userRemoteRepository, preferences));
  }
}
