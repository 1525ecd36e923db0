/*
 * Builds SpecialViewModelFactory instances for Dagger from eight providers: the application, an
 * API endpoint, preferences, a logger, navigation, a coroutine-scope provider, a config repository
 * and the special-feed repository. The constructor only stores the providers, and nothing is
 * resolved until get runs. get takes one value from each provider and passes them to newInstance,
 * the single place here that calls the SpecialViewModelFactory constructor. A change to that
 * constructor's parameters therefore has to be carried through newInstance, get, create and the
 * fields.
 */
package com.rennomex.special.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.special.repository.SpecialFeedRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SpecialViewModelFactory_Factory implements Factory<SpecialViewModelFactory> {
  /**
   * Holding providers rather than values defers obtaining each dependency until get is called.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<SpecialFeedRepository> specialFeedRepositoryProvider;

  public SpecialViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SpecialFeedRepository> specialFeedRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.specialFeedRepositoryProvider = specialFeedRepositoryProvider;
  }

  @Override
  public SpecialViewModelFactory get() {
    // Builds a new SpecialViewModelFactory on every call, and this method itself caches nothing.
    // Providers are queried left to right, so one that throws stops the providers after it from
    // being called.
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), preferencesProvider.get(), loggerProvider.get(), navigationProvider.get(), coroutineScopeProvider.get(), configRepositoryProvider.get(), specialFeedRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor: it wraps the same eight providers without calling any of them.
   */
  public static SpecialViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<Preferences> preferencesProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<SpecialFeedRepository> specialFeedRepositoryProvider) {
    return new SpecialViewModelFactory_Factory(applicationProvider, apiEndPointProvider, preferencesProvider, loggerProvider, navigationProvider, coroutineScopeProvider, configRepositoryProvider, specialFeedRepositoryProvider);
  }

  /**
   * Lets a caller that already holds resolved values build the factory without providers.
   * Arguments are forwarded in the same order to the SpecialViewModelFactory constructor.
   */
  public static SpecialViewModelFactory newInstance(Application application,
      ApiEndPoint apiEndPoint, Preferences preferences, MultiplatformLogger logger, Navigation navigation,
      CoroutineScopeProvider coroutineScopeProvider, ConfigRepository configRepository,
      SpecialFeedRepository specialFeedRepository) {
    return new SpecialViewModelFactory(application, apiEndPoint, preferences, logger, navigation, coroutineScopeProvider, configRepository, specialFeedRepository);
  }
}
