/*
 * Builds a ProfileViewModelFactory for Dagger from thirteen providers, one for each constructor
 * argument. The providers are stored once, at construction. Each get() call asks every provider
 * for its value in a fixed order and hands the results to newInstance, which calls the
 * ProfileViewModelFactory constructor. create is a static entry point that wraps the same thirteen
 * providers, and newInstance can also be called directly with ready values, skipping the
 * providers.
 */
package vc.ucic.profile.model;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.permissions.PermissionService;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

/**
 * Implements Dagger's Factory, so callers only need get() to obtain a ProfileViewModelFactory.
 * Nothing is cached here, so each get() returns a newly constructed object.
 */
public final class ProfileViewModelFactory_Factory implements Factory<ProfileViewModelFactory> {
  /**
   * Each Provider field is public and final, is assigned only in the constructor, and is read only
   * in get().
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<FollowingRepository> followingRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> growthBookProvider;

  public final Provider<PermissionService> permissionServiceProvider;

  public final Provider<MultiplatformCoroutines> coroutinesProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  /**
   * Only stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public ProfileViewModelFactory_Factory(Provider<MultiplatformLogger> loggerProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<Navigation> navigationProvider, Provider<StringProvider> stringProviderProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.loggerProvider = loggerProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.followingRepositoryProvider = followingRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.growthBookProvider = growthBookProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.coroutinesProvider = coroutinesProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Resolves all thirteen providers in argument order, logger first and coroutine scope provider
   * last, then builds through newInstance. If any provider throws, no factory is built and the
   * exception propagates.
   */
  @Override
  public ProfileViewModelFactory get() {
    return newInstance(loggerProvider.get(), localPreferencesRepositoryProvider.get(),
        navigationProvider.get(), stringProviderProvider.get(), userRemoteRepositoryProvider.get(), followingRepositoryProvider.get(), configRepositoryProvider.get(), betaMembershipProvider.get(), growthBookProvider.get(), permissionServiceProvider.get(), coroutinesProvider.get(), preferencesProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Passes the thirteen providers straight to the constructor in the same order. Every provider
   * has a distinct type parameter, so a misordered argument fails to compile instead of wiring the
   * wrong dependency.
   */
  public static ProfileViewModelFactory_Factory create(
      Provider<MultiplatformLogger> loggerProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<Navigation> navigationProvider, Provider<StringProvider> stringProviderProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<FollowingRepository> followingRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new ProfileViewModelFactory_Factory(loggerProvider, localPreferencesRepositoryProvider, navigationProvider, stringProviderProvider, userRemoteRepositoryProvider, followingRepositoryProvider, configRepositoryProvider, betaMembershipProvider, growthBookProvider, permissionServiceProvider, coroutinesProvider, preferencesProvider, coroutineScopeProvider);
  }

  /**
   * Builds the factory from values that are already resolved, so code holding plain instances can
   * create one without Provider wrappers. Arguments are forwarded unchanged and in the same order
   * to the ProfileViewModelFactory constructor.
   */
  public static ProfileViewModelFactory newInstance(MultiplatformLogger logger,
      LocalPreferencesRepository localPreferencesRepository, Navigation navigation,
      StringProvider stringProvider, UserRemoteRepository userRemoteRepository,
      FollowingRepository followingRepository, ConfigRepository configRepository,
      BetaMembership betaMembership, MultiplatformGrowthBook growthBook,
      PermissionService permissionService, MultiplatformCoroutines coroutines,
      Preferences preferences, CoroutineScopeProvider coroutineScopeProvider) {
    return new ProfileViewModelFactory(logger, localPreferencesRepository, navigation, stringProvider, userRemoteRepository, followingRepository, configRepository, betaMembership, growthBook, permissionService, coroutines, preferences, coroutineScopeProvider);
  }
}
