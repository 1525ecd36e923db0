/*
 * Builds InterestViewModelFactory instances for Dagger from twenty-one dependency providers. The
 * constructor, or the static create, stores one Provider per constructor argument of
 * InterestViewModelFactory. get then resolves all of them and passes the results to newInstance,
 * which calls the InterestViewModelFactory constructor with new. Each get call therefore returns a
 * fresh InterestViewModelFactory. Whether the objects inside it are shared across calls depends on
 * the providers that were passed in. newInstance can also be called directly with ready objects,
 * skipping the providers.
 */
package com.rennomex.interest.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.manager.UserReadsManager;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.permissions.PermissionService;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

/**
 * Implements Factory<InterestViewModelFactory>, so the graph can hold this object and call get
 * whenever an InterestViewModelFactory is needed.
 */
public final class InterestViewModelFactory_Factory implements Factory<InterestViewModelFactory> {
  /**
   * One final provider field per InterestViewModelFactory constructor parameter, in the same
   * order. Each is set once in the constructor and never reassigned here.
   */
  public final Provider<Application> application;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<Preferences> preferences;

  public final Provider<AppPreferences> appPreferences;

  public final Provider<Navigation> navigation;

  public final Provider<StoryRepository> storyRepository;

  public final Provider<InterestRepository> interestRepository;

  public final Provider<FollowingRepository> followingRepository;

  public final Provider<ConfigRepository> configRepository;

  public final Provider<LocalPreferencesRepository> localPreferencesRepository;

  public final Provider<UserPlacesRemoteRepository> userPlacesRemoteRepository;

  public final Provider<StringProvider> stringProvider;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<MultiplatformCoroutines> coroutines;

  public final Provider<UserReadsManager> userReadsManager;

  public final Provider<PermissionService> permissionService;

  public final Provider<StoryPropertiesManager> storyPropertiesManager;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorage;

  public final Provider<BetaMembership> betaMembership;

  public final Provider<MultiplatformGrowthBook> growthBook;

  /**
   * Only stores the providers. Nothing is resolved until get, so building this factory does not
   * touch any dependency.
   */
  public InterestViewModelFactory_Factory(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<AppPreferences> appPreferences, Provider<Navigation> navigation,
      Provider<StoryRepository> storyRepository, Provider<InterestRepository> interestRepository,
      Provider<FollowingRepository> followingRepository,
      Provider<ConfigRepository> configRepository,
      Provider<LocalPreferencesRepository> localPreferencesRepository,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepository,
      Provider<StringProvider> stringProvider, Provider<MultiplatformLogger> logger,
      Provider<MultiplatformCoroutines> coroutines, Provider<UserReadsManager> userReadsManager,
      Provider<PermissionService> permissionService,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<PaidFeatureStorage> paidFeatureStorage, Provider<BetaMembership> betaMembership,
      Provider<MultiplatformGrowthBook> growthBook) {
    // Assignments mirror the parameters one to one. A missing assignment would leave a provider
    // null, and get would then fail with NullPointerException.
    this.application = application;
    this.apiEndPoint = apiEndPoint;
    this.preferences = preferences;
    this.appPreferences = appPreferences;
    this.navigation = navigation;
    this.storyRepository = storyRepository;
    this.interestRepository = interestRepository;
    this.followingRepository = followingRepository;
    this.configRepository = configRepository;
    this.localPreferencesRepository = localPreferencesRepository;
    this.userPlacesRemoteRepository = userPlacesRemoteRepository;
    this.stringProvider = stringProvider;
    this.logger = logger;
    this.coroutines = coroutines;
    this.userReadsManager = userReadsManager;
    this.permissionService = permissionService;
    this.storyPropertiesManager = storyPropertiesManager;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.paidFeatureStorage = paidFeatureStorage;
    this.betaMembership = betaMembership;
    this.growthBook = growthBook;
  }

  @Override
  public InterestViewModelFactory get() {
    // Resolves the twenty-one providers left to right in parameter order, so any side effects or
    // failures happen in that order and before the factory is constructed. If one provider throws,
    // the later ones are not called and nothing is returned. To add or remove a dependency, change
    // the fields, the constructor, create, this call, newInstance and its constructor call
    // together, keeping the same order.
    return newInstance(application.get(), apiEndPoint.get(), preferences.get(), appPreferences.get(), navigation.get(), storyRepository.get(), interestRepository.get(), followingRepository.get(), configRepository.get(), localPreferencesRepository.get(), userPlacesRemoteRepository.get(), stringProvider.get(), logger.get(), coroutines.get(), userReadsManager.get(), permissionService.get(), storyPropertiesManager.get(), coroutineScopeProvider.get(), paidFeatureStorage.get(), betaMembership.get(), growthBook.get());
  }

  /**
   * Static entry point equal to calling the constructor. It returns the concrete type, so callers
   * can hold it either as a Factory or as this class.
   */
  public static InterestViewModelFactory_Factory create(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<AppPreferences> appPreferences, Provider<Navigation> navigation,
      Provider<StoryRepository> storyRepository, Provider<InterestRepository> interestRepository,
      Provider<FollowingRepository> followingRepository,
      Provider<ConfigRepository> configRepository,
      Provider<LocalPreferencesRepository> localPreferencesRepository,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepository,
      Provider<StringProvider> stringProvider, Provider<MultiplatformLogger> logger,
      Provider<MultiplatformCoroutines> coroutines, Provider<UserReadsManager> userReadsManager,
      Provider<PermissionService> permissionService,
      Provider<StoryPropertiesManager> storyPropertiesManager,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<PaidFeatureStorage> paidFeatureStorage, Provider<BetaMembership> betaMembership,
      Provider<MultiplatformGrowthBook> growthBook) {
    return new InterestViewModelFactory_Factory(application, apiEndPoint, preferences, appPreferences, navigation, storyRepository, interestRepository, followingRepository, configRepository, localPreferencesRepository, userPlacesRemoteRepository, stringProvider, logger, coroutines, userReadsManager, permissionService, storyPropertiesManager, coroutineScopeProvider, paidFeatureStorage, betaMembership, growthBook);
  }

  /**
   * Builds InterestViewModelFactory from already-resolved objects, with no provider involved. get
   * delegates here so construction lives in one place.
   */
  public static InterestViewModelFactory newInstance(Application application,
      ApiEndPoint apiEndPoint, Preferences preferences, AppPreferences appPreferences,
      Navigation navigation, StoryRepository storyRepository,
      InterestRepository interestRepository, FollowingRepository followingRepository,
      ConfigRepository configRepository, LocalPreferencesRepository localPreferencesRepository,
      UserPlacesRemoteRepository userPlacesRemoteRepository, StringProvider stringProvider,
      MultiplatformLogger logger, MultiplatformCoroutines coroutines,
      UserReadsManager userReadsManager, PermissionService permissionService,
      StoryPropertiesManager storyPropertiesManager, CoroutineScopeProvider coroutineScopeProvider,
      PaidFeatureStorage paidFeatureStorage, BetaMembership betaMembership,
      MultiplatformGrowthBook growthBook) {
    // Passes every argument through unchanged, in the same order as the parameters.
    return new InterestViewModelFactory(application, apiEndPoint, preferences, appPreferences, navigation, storyRepository, interestRepository, followingRepository, configRepository, localPreferencesRepository, userPlacesRemoteRepository, stringProvider, logger, coroutines, userReadsManager, permissionService, storyPropertiesManager, coroutineScopeProvider, paidFeatureStorage, betaMembership, growthBook);
  }
}
