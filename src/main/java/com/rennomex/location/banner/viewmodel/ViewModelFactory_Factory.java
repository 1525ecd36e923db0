/*
 * Supplies ViewModelFactory instances to Dagger's object graph. The thirteen providers passed to
 * the constructor or to create are kept in final fields. Each call to get asks every provider for
 * its current value and passes the results, in a fixed order, to newInstance, which calls the
 * ViewModelFactory constructor. Nothing is cached here, so every get builds a new
 * ViewModelFactory, and whether its dependencies are shared depends only on what the providers
 * return. newInstance can also be called directly with ready-made dependencies when no providers
 * are at hand.
 */
package com.rennomex.location.banner.viewmodel;

import android.app.Application;

import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.location.LocationService;
import com.rennomex.multiplatform.ui.permissions.PermissionService;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;

/**
 * Its only state is the provider fields, which never change after construction, so one instance
 * can serve any number of get calls.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Each provider field is read once per get call, so any scoping or reuse of a dependency belongs
   * to the provider passed in, not to this class.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  public final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public final Provider<PermissionService> permissionServiceProvider;

  public final Provider<LocationService> locationServiceProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  /**
   * Despite the name, this holds a Provider of StringProvider like the other fields, not a
   * StringProvider itself; get is called on it to obtain one.
   */
  public final Provider<StringProvider> stringProvider;

  /**
   * Stores the providers without calling any of them, so nothing is built until get runs. A null
   * provider is not rejected here; it fails with a NullPointerException only when get dereferences
   * it.
   */
  public ViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.userPlacesRemoteRepositoryProvider = userPlacesRemoteRepositoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order,
    // from applicationProvider first to stringProvider last. If one of them throws, the later
    // providers are never asked and no ViewModelFactory is created.
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), preferencesProvider.get(), localPreferencesRepositoryProvider.get(), userRemoteRepositoryProvider.get(), userPlacesRemoteRepositoryProvider.get(), multiplatformLoggerProvider.get(), multiplatformCoroutinesProvider.get(), httpClientConfiguratorProvider.get(), permissionServiceProvider.get(), locationServiceProvider.get(), configRepositoryProvider.get(), stringProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order. It is a
   * static entry point and performs no checks of its own.
   */
  public static ViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new ViewModelFactory_Factory(applicationProvider, apiEndPointProvider, preferencesProvider, localPreferencesRepositoryProvider, userRemoteRepositoryProvider, userPlacesRemoteRepositoryProvider, multiplatformLoggerProvider, multiplatformCoroutinesProvider, httpClientConfiguratorProvider, permissionServiceProvider, locationServiceProvider, configRepositoryProvider, stringProvider);
  }

  /**
   * The only place in this class that calls the ViewModelFactory constructor, shared by get and by
   * any caller holding concrete dependencies. If that constructor's parameter list changes, this
   * method, get, create and the constructor above must all change together, keeping the same
   * order.
   */
  public static ViewModelFactory newInstance(Application application, ApiEndPoint apiEndPoint,
      Preferences preferences, LocalPreferencesRepository localPreferencesRepository,
      UserRemoteRepository userRemoteRepository,
      UserPlacesRemoteRepository userPlacesRemoteRepository,
      MultiplatformLogger multiplatformLogger, MultiplatformCoroutines multiplatformCoroutines,
      HttpClientConfigurator httpClientConfigurator, PermissionService permissionService,
      LocationService locationService, ConfigRepository configRepository,
      StringProvider stringProvider) {
    return new ViewModelFactory(application, apiEndPoint, preferences, localPreferencesRepository, userRemoteRepository, userPlacesRemoteRepository, multiplatformLogger, multiplatformCoroutines, httpClientConfigurator, permissionService, locationService, configRepository, stringProvider);
  }
}
