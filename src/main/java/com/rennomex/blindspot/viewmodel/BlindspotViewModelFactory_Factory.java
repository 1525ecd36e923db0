/*
 * Creates BlindspotViewModelFactory instances from eleven Dagger providers, one per constructor
 * argument. Each get() call asks every provider for a value and passes the results to newInstance,
 * which calls the constructor with them in the same order. Nothing is cached here, so every get()
 * yields a new factory object. newInstance can also be called with already-resolved values,
 * bypassing the providers entirely. DaggerBlindspotComponent builds its factory inline instead of
 * going through this class.
 */
package com.rennomex.blindspot.viewmodel;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.blindspot.api.BlindspotApi;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

public final class BlindspotViewModelFactory_Factory implements Factory<BlindspotViewModelFactory> {
  /**
   * Each field is the provider for the constructor argument of the same name; none is checked for
   * null when stored.
   */
  public final Provider<Application> application;

  public final Provider<ApiEndPoint> apiEndPoint;

  public final Provider<Preferences> preferences;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<Navigation> navigation;

  public final Provider<PaidFeatureStorage> paidFeatureStorage;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<BlindspotApi> blindspotApi;

  public final Provider<StoryRepository> storyRepository;

  public final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutines;

  public BlindspotViewModelFactory_Factory(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<BlindspotApi> blindspotApi,
      Provider<StoryRepository> storyRepository,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutines) {
    this.application = application;
    this.apiEndPoint = apiEndPoint;
    this.preferences = preferences;
    this.logger = logger;
    this.navigation = navigation;
    this.paidFeatureStorage = paidFeatureStorage;
    this.securityKeyProvider = securityKeyProvider;
    this.blindspotApi = blindspotApi;
    this.storyRepository = storyRepository;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.multiplatformCoroutines = multiplatformCoroutines;
  }

  @Override
  public BlindspotViewModelFactory get() {
    // Providers are asked in declaration order, from application to multiplatformCoroutines, each
    // exactly once per call; if one throws, the providers after it are never asked and no factory
    // is built.
    return newInstance(application.get(), apiEndPoint.get(), preferences.get(), logger.get(), navigation.get(), paidFeatureStorage.get(), securityKeyProvider.get(), blindspotApi.get(), storyRepository.get(), coroutineScopeProvider.get(), multiplatformCoroutines.get());
  }

  public static BlindspotViewModelFactory_Factory create(Provider<Application> application,
      Provider<ApiEndPoint> apiEndPoint, Provider<Preferences> preferences,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<PaidFeatureStorage> paidFeatureStorage,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<BlindspotApi> blindspotApi,
      Provider<StoryRepository> storyRepository,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutines) {
    return new BlindspotViewModelFactory_Factory(application, apiEndPoint, preferences, logger, navigation, paidFeatureStorage, securityKeyProvider, blindspotApi, storyRepository, coroutineScopeProvider, multiplatformCoroutines);
  }

  public static BlindspotViewModelFactory newInstance(Application application,
      ApiEndPoint apiEndPoint, Preferences preferences, MultiplatformLogger logger,
      Navigation navigation, PaidFeatureStorage paidFeatureStorage,
      SecurityKeyProvider securityKeyProvider, BlindspotApi blindspotApi,
      StoryRepository storyRepository, CoroutineScopeProvider coroutineScopeProvider,
      MultiplatformCoroutines multiplatformCoroutines) {
    // Only forwards the ready values; any null passed here reaches the constructor unchecked.
    return new BlindspotViewModelFactory(application, apiEndPoint, preferences, logger, navigation, paidFeatureStorage, securityKeyProvider, blindspotApi, storyRepository, coroutineScopeProvider, multiplatformCoroutines);
  }
}
