package com.rennomex.profile.dagger;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that builds a ProfileRepository from the ProfileModule and three lazily read providers.
 */
public final class ProfileModule_ProvidesProfileRepositoryFactory implements Factory<ProfileRepository> {
  public final ProfileModule module;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public ProfileModule_ProvidesProfileRepositoryFactory(ProfileModule module,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    this.module = module;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
  }

  /**
   * Each call reads all three providers and asks the module for a new repository. Caching happens
   * only where this factory is wrapped, as in DoubleCheck.
   */
  @Override
  public ProfileRepository get() {
    return providesProfileRepository(module, userRemoteRepositoryProvider.get(), preferencesProvider.get(), multiplatformLoggerProvider.get());
  }

  public static ProfileModule_ProvidesProfileRepositoryFactory create(ProfileModule module,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider) {
    return new ProfileModule_ProvidesProfileRepositoryFactory(module, userRemoteRepositoryProvider, preferencesProvider, multiplatformLoggerProvider);
  }

  /**
   * If the module method returns null, this throws NullPointerException rather than passing null
   * on to the injected classes.
   */
  public static ProfileRepository providesProfileRepository(ProfileModule instance,
      UserRemoteRepository userRemoteRepository, Preferences preferences,
      MultiplatformLogger multiplatformLogger) {
    return Preconditions.checkNotNullFromProvides(instance.providesProfileRepository(userRemoteRepository, preferences, multiplatformLogger));
  }
}
