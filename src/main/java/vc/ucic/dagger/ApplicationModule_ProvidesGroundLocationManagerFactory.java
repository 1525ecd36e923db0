/*
 * Creates the GroundLocationManager by taking the Application, the local preferences repository,
 * the user-places and user remote repositories and a CoroutineScopeProvider from their providers,
 * then giving them to ApplicationModule's providesGroundLocationManager. Dependencies are pulled
 * only when get() is called, so the factory can exist before any of them is ready. The static
 * providesGroundLocationManager method is the one place that invokes the module and enforces a
 * non-null result, and get() routes through it.
 */
package vc.ucic.dagger;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.manager.GroundLocationManager;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidesGroundLocationManagerFactory implements Factory<GroundLocationManager> {
  /**
   * ApplicationModule instance whose providesGroundLocationManager method is invoked on every
   * get().
   */
  public final ApplicationModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  /**
   * Only stores the providers; none of them is resolved until get() runs.
   */
  public ApplicationModule_ProvidesGroundLocationManagerFactory(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.userPlacesRemoteRepositoryProvider = userPlacesRemoteRepositoryProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public GroundLocationManager get() {
    // Resolves the five dependencies in parameter order, application first and coroutine scope
    // last, then delegates. Nothing is cached here, so repeated calls repeat the module call.
    return providesGroundLocationManager(module, applicationProvider.get(), localPreferencesRepositoryProvider.get(), userPlacesRemoteRepositoryProvider.get(), userRemoteRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static ApplicationModule_ProvidesGroundLocationManagerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new ApplicationModule_ProvidesGroundLocationManagerFactory(module, applicationProvider, localPreferencesRepositoryProvider, userPlacesRemoteRepositoryProvider, userRemoteRepositoryProvider, coroutineScopeProvider);
  }

  public static GroundLocationManager providesGroundLocationManager(ApplicationModule instance,
      Application application, LocalPreferencesRepository localPreferencesRepository,
      UserPlacesRemoteRepository userPlacesRemoteRepository,
      UserRemoteRepository userRemoteRepository, CoroutineScopeProvider coroutineScopeProvider) {
    // Throws NullPointerException when the module returns null; a non-null manager is returned as
    // is.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundLocationManager(application, localPreferencesRepository, userPlacesRemoteRepository, userRemoteRepository, coroutineScopeProvider));
  }
}
