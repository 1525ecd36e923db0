/*
 * Produces a ProfileRepository by reading each of seven providers once and passing the values, in
 * a fixed order, to the module's providesProfileRepository. Nothing is resolved when the factory
 * is created; every provider is read only when get() runs. The static providesProfileRepository
 * can also be called directly with values already in hand.
 */
package com.rennomex.profile.dagger;

import com.rennomex.following.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.api.ProfileApi;
import com.rennomex.profile.repository.ProfileRepository;
import com.rennomex.repository.dao.PostObjectDAO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory that builds a ProfileRepository from the ProfileModule and its lazily read providers.
 */
public final class ProfileModule_ProvidesProfileRepositoryFactory implements Factory<ProfileRepository> {
  /**
   * The module whose providesProfileRepository method does the actual construction.
   */
  public final ProfileModule module;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<ProfileApi> profileApiProvider;

  public final Provider<PostObjectDAO> postObjectDAOProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  /**
   * Stores the references without calling them. Each must be non-null by the time get() runs, or
   * get() throws NullPointerException.
   */
  public ProfileModule_ProvidesProfileRepositoryFactory(ProfileModule module, Provider<UserRemoteRepository> userRemoteRepositoryProvider, Provider<Preferences> preferencesProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<ProfileApi> profileApiProvider, Provider<PostObjectDAO> postObjectDAOProvider, Provider<FollowingRepository> followingRepositoryProvider, Provider<StoryRepository> storyRepositoryProvider) {
    this.module = module;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.profileApiProvider = profileApiProvider;
    this.postObjectDAOProvider = postObjectDAOProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
  }

  /**
   * Every call reads all providers again and builds a new repository. Where a single instance is
   * wanted, the caller wraps this factory, as DaggerProfileComponent does with DoubleCheck.storage
   */
  @Override
  public ProfileRepository get() {
    return providesProfileRepository(module, userRemoteRepositoryProvider.get(), preferencesProvider.get(), multiplatformLoggerProvider.get(), profileApiProvider.get(), postObjectDAOProvider.get(), followingRepositoryProvider.get(), storyRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; this is the method the component calls when wiring its
   * providers.
   */
  public static ProfileModule_ProvidesProfileRepositoryFactory create(ProfileModule module, Provider<UserRemoteRepository> userRemoteRepositoryProvider, Provider<Preferences> preferencesProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider, Provider<ProfileApi> profileApiProvider, Provider<PostObjectDAO> postObjectDAOProvider, Provider<FollowingRepository> followingRepositoryProvider, Provider<StoryRepository> storyRepositoryProvider) {
    return new ProfileModule_ProvidesProfileRepositoryFactory(module, userRemoteRepositoryProvider, preferencesProvider, multiplatformLoggerProvider, profileApiProvider, postObjectDAOProvider, followingRepositoryProvider, storyRepositoryProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so callers never receive a null
   * repository from here.
   */
  public static ProfileRepository providesProfileRepository(ProfileModule instance, UserRemoteRepository userRemoteRepository, Preferences preferences, MultiplatformLogger multiplatformLogger, ProfileApi profileApi, PostObjectDAO postObjectDAO, FollowingRepository followingRepository, StoryRepository storyRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providesProfileRepository(userRemoteRepository, preferences, multiplatformLogger, profileApi, postObjectDAO, followingRepository, storyRepository));
  }
}
