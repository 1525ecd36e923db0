/*
 * Adapts HomeModule's providesGroundLocationManager to the Factory interface. The factory keeps
 * the module and five providers, and resolves each provider only inside get(). It then passes the
 * values to the module method, which is also reachable as a static call with ready values. Sharing
 * one manager is left to the caller's DoubleCheck wrapper.
 */
package com.rennomex.home.dagger;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.manager.GroundLocationManager;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HomeModule_ProvidesGroundLocationManagerFactory implements Factory<GroundLocationManager> {
  public final HomeModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesProvider;

  public final Provider<UserPlacesRemoteRepository> userPlacesRemoteProvider;

  public final Provider<UserRemoteRepository> userRemoteProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeSupplier;

  /**
   * Only stores the references; a null provider passed here fails later, when get() calls it.
   */
  public HomeModule_ProvidesGroundLocationManagerFactory(HomeModule module,
      Provider<Application> applicationProvider,
      Provider<LocalPreferencesRepository> localPreferencesProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteProvider,
      Provider<UserRemoteRepository> userRemoteProvider,
      Provider<CoroutineScopeProvider> coroutineScopeSupplier) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.localPreferencesProvider = localPreferencesProvider;
    this.userPlacesRemoteProvider = userPlacesRemoteProvider;
    this.userRemoteProvider = userRemoteProvider;
    this.coroutineScopeSupplier = coroutineScopeSupplier;
  }

  @Override
  public GroundLocationManager get() {
    // Resolves all five providers on every call, in the module method's parameter order, so each
    // call builds a new manager from fresh values.
    return providesGroundLocationManager(module, applicationProvider.get(), localPreferencesProvider.get(), userPlacesRemoteProvider.get(), userRemoteProvider.get(), coroutineScopeSupplier.get());
  }

  public static HomeModule_ProvidesGroundLocationManagerFactory create(HomeModule module,
      Provider<Application> applicationProvider,
      Provider<LocalPreferencesRepository> localPreferencesProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteProvider,
      Provider<UserRemoteRepository> userRemoteProvider,
      Provider<CoroutineScopeProvider> coroutineScopeSupplier) {
    // Same as the constructor; nothing is resolved until get().
    return new HomeModule_ProvidesGroundLocationManagerFactory(module, applicationProvider, localPreferencesProvider, userPlacesRemoteProvider, userRemoteProvider, coroutineScopeSupplier);
  }

  /**
   * Lets a caller that already holds the five values build the manager without any providers.
   */
  public static GroundLocationManager providesGroundLocationManager(HomeModule instance,
      Application application, LocalPreferencesRepository localPreferencesRepository,
      UserPlacesRemoteRepository userPlacesRemoteRepository,
      UserRemoteRepository userRemoteRepository, CoroutineScopeProvider coroutineScopeSupplier) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null manager never reaches the component.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundLocationManager(application, localPreferencesRepository, userPlacesRemoteRepository, userRemoteRepository, coroutineScopeSupplier));
  }
}
