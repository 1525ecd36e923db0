/*
 * Supplies a ConfigRepository by resolving a ConfigApi, Preferences and a UserRemoteRepository,
 * then handing them to ApplicationModule.providesConfigRepository. The ConfigApi may itself come
 * from a factory such as the ConfigApi factory, so one get here can trigger a chain of module
 * calls. create only stores the module and providers. The static providesConfigRepository holds
 * the real work: the module call plus the null check.
 */
package vc.ucic.dagger;

import com.rennomex.config.repository.api.ConfigApi;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty QualifierMetadata means this binding carries no qualifier, unlike the ForApi-qualified
 * ConfigApi it consumes.
 */
@ScopeMetadata("com.rennomex.injection.scope.ApplicationScope")
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
  public final ApplicationModule module;

  public final Provider<ConfigApi> apiProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<UserRemoteRepository> userRepositoryProvider;

  public ApplicationModule_ProvidesConfigRepositoryFactory(ApplicationModule module,
      Provider<ConfigApi> apiProvider, Provider<Preferences> preferencesProvider,
      Provider<UserRemoteRepository> userRepositoryProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ConfigRepository get() {
    // Each call resolves all three providers again and builds a new repository; nothing is cached
    // in this class. Resolution order follows the argument order: api, preferences, then user
    // repository.
    return providesConfigRepository(module, apiProvider.get(), preferencesProvider.get(), userRepositoryProvider.get());
  }

  public static ApplicationModule_ProvidesConfigRepositoryFactory create(ApplicationModule module,
      Provider<ConfigApi> apiProvider, Provider<Preferences> preferencesProvider,
      Provider<UserRemoteRepository> userRepositoryProvider) {
    return new ApplicationModule_ProvidesConfigRepositoryFactory(module, apiProvider, preferencesProvider, userRepositoryProvider);
  }

  public static ConfigRepository providesConfigRepository(ApplicationModule instance,
      ConfigApi api, Preferences preferences, UserRemoteRepository userRepository) {
    // A null from the module method becomes a NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(api, preferences, userRepository));
  }
}
