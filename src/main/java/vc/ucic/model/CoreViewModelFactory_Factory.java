/*
 * Builds CoreViewModelFactory objects from an Application, an ApiEndPoint and Preferences, each
 * held as a provider. get() reads each provider once and passes the three values to newInstance,
 * which calls the constructor. create wraps the providers, and newInstance can be used alone when
 * the values are already at hand.
 */
package vc.ucic.model;

import android.app.Application;

import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;

public final class CoreViewModelFactory_Factory implements Factory<CoreViewModelFactory> {
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Preferences> preferencesProvider;

  public CoreViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call builds a new CoreViewModelFactory, since newInstance always uses new; no instance is
   * cached here.
   */
  @Override
  public CoreViewModelFactory get() {
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), preferencesProvider.get());
  }

  public static CoreViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<Preferences> preferencesProvider) {
    return new CoreViewModelFactory_Factory(applicationProvider, apiEndPointProvider, preferencesProvider);
  }

  public static CoreViewModelFactory newInstance(Application application, ApiEndPoint apiEndPoint,
      Preferences preferences) {
    return new CoreViewModelFactory(application, apiEndPoint, preferences);
  }
}
