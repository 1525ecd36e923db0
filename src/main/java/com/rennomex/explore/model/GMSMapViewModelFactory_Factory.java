/*
 * Builds GMSMapViewModelFactory instances for Dagger from sixteen injected providers. The
 * constructor, or the static create, stores one Provider per dependency. Each call to get asks
 * every provider for a value in a fixed order and passes the results to newInstance, which calls
 * the GMSMapViewModelFactory constructor. newInstance can also be used alone when the dependencies
 * are already at hand, bypassing the providers. The only state is the final provider fields, so
 * whether dependencies are shared between instances depends solely on what each provider returns.
 */
package com.rennomex.explore.model;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.MapRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.location.LocationService;
import com.rennomex.multiplatform.ui.permissions.PermissionService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;

/**
 * Implements Dagger's Factory, so the object graph can hold this object as a source of
 * GMSMapViewModelFactory and call get whenever it needs one.
 */
public final class GMSMapViewModelFactory_Factory implements Factory<GMSMapViewModelFactory> {
  /**
   * Supplies the Application passed first to newInstance; like every provider field it is read
   * only inside get and never during construction.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  public final Provider<MapRepository> mapRepositoryProvider;

  /**
   * Supplies the CoroutineScopeProvider dependency, so its name simply adds Provider to the
   * dependency's name; its value is the fourteenth argument to newInstance.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  public final Provider<PermissionService> permissionServiceProvider;

  public final Provider<LocationService> locationServiceProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory resolves no
   * dependency; resolution waits until get is called.
   */
  public GMSMapViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<LocationService> locationServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.environmentProvider = environmentProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.userPlacesRemoteRepositoryProvider = userPlacesRemoteRepositoryProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.mapRepositoryProvider = mapRepositoryProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public GMSMapViewModelFactory get() {
    // Each call builds a new GMSMapViewModelFactory through newInstance. The sixteen provider
    // lookups are evaluated left to right, so if one throws, the providers after it are never
    // asked.
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), preferencesProvider.get(), environmentProvider.get(), appPreferencesProvider.get(), multiplatformEnvironmentProvider.get(), multiplatformCoroutinesProvider.get(), multiplatformLoggerProvider.get(), userPlacesRemoteRepositoryProvider.get(), localPreferencesRepositoryProvider.get(), configRepositoryProvider.get(), interestRepositoryProvider.get(), mapRepositoryProvider.get(), coroutineScopeProviderProvider.get(), permissionServiceProvider.get(), locationServiceProvider.get());
  }

  /**
   * Static entry point taking the same parameters as the constructor, in the same order; it only
   * forwards them, so it is equivalent to calling the constructor directly.
   */
  public static GMSMapViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<Environment> environmentProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<MapRepository> mapRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<LocationService> locationServiceProvider) {
    return new GMSMapViewModelFactory_Factory(applicationProvider, apiEndPointProvider,
        preferencesProvider, environmentProvider, appPreferencesProvider,
        multiplatformEnvironmentProvider, multiplatformCoroutinesProvider,
        multiplatformLoggerProvider, userPlacesRemoteRepositoryProvider,
        localPreferencesRepositoryProvider, configRepositoryProvider, interestRepositoryProvider,
        mapRepositoryProvider, coroutineScopeProviderProvider, permissionServiceProvider,
        locationServiceProvider);
  }

  /**
   * Takes already resolved dependencies and passes them unchanged to the GMSMapViewModelFactory
   * constructor, so a caller that holds the values needs no providers.
   */
  public static GMSMapViewModelFactory newInstance(Application application,
      ApiEndPoint apiEndPoint, Preferences preferences, Environment environment,
      AppPreferences appPreferences, MultiplatformEnvironment multiplatformEnvironment,
      MultiplatformCoroutines multiplatformCoroutines, MultiplatformLogger multiplatformLogger,
      UserPlacesRemoteRepository userPlacesRemoteRepository,
      LocalPreferencesRepository localPreferencesRepository, ConfigRepository configRepository,
      InterestRepository interestRepository, MapRepository mapRepository,
      CoroutineScopeProvider coroutineScopeProvider, PermissionService permissionService,
      LocationService locationService) {
    // Arguments are forwarded by position, from application first to locationService last, so this
    // list must stay in step with the constructor's parameter order.
    return new GMSMapViewModelFactory(application, apiEndPoint, preferences, environment,
        appPreferences, multiplatformEnvironment, multiplatformCoroutines, multiplatformLogger,
        userPlacesRemoteRepository, localPreferencesRepository, configRepository,
        interestRepository, mapRepository, coroutineScopeProvider, permissionService,
        locationService);
  }
}
