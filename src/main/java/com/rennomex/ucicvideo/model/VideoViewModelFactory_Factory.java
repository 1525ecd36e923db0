package com.rennomex.ucicvideo.model;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.core.api.Config;
import com.rennomex.core.logger.Logger;
import com.rennomex.core.preferences.Preferences;
import com.rennomex.event.repository.StoryRepository;
import com.rennomex.security.SecurityKeyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.SubscriptionApi;
import vc.ucic.exo.ExoPlayerNewWrapper;
import vc.ucic.navigation.Navigation;
import vc.ucic.storage.PaidFeatureStorage;

/**
 * Factory for VideoViewModelFactory. The empty scope metadata means no scope is recorded for this
 * binding, so each get() builds a new VideoViewModelFactory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoViewModelFactory_Factory implements Factory<VideoViewModelFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<Config> configProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SubscriptionApi> subscriptionApiProvider;

  private final Provider<StoryRepository> storyRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<ExoPlayerNewWrapper> exoPlayerWrapperProvider;

  /**
   * Keeps the twelve providers without calling them. Nothing is resolved until get(), so building
   * this factory never builds any dependency.
   */
  public VideoViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<Config> configProvider, Provider<Preferences> preferencesProvider,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<ExoPlayerNewWrapper> exoPlayerWrapperProvider) {
    this.applicationProvider = applicationProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.configProvider = configProvider;
    this.preferencesProvider = preferencesProvider;
    this.subscriptionApiProvider = subscriptionApiProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.exoPlayerWrapperProvider = exoPlayerWrapperProvider;
  }

  @Override
  public VideoViewModelFactory get() {
    // Calls every provider once per get(), left to right in constructor order, and passes the
    // results straight to newInstance. Whether a provider returns a shared or a fresh object
    // depends on that provider, not on this class. If any provider throws, no
    // VideoViewModelFactory is built.
    return newInstance(applicationProvider.get(), loggerProvider.get(), navigationProvider.get(), configProvider.get(), preferencesProvider.get(), subscriptionApiProvider.get(), storyRepositoryProvider.get(), configRepositoryProvider.get(), paidFeatureStorageProvider.get(), securityKeyProvider.get(), coroutineScopeProvider.get(), exoPlayerWrapperProvider.get());
  }

  /**
   * Static entry point that only wraps the given providers. It makes no null checks, so a null
   * provider fails later, at get().
   */
  public static VideoViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<Logger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<Config> configProvider, Provider<Preferences> preferencesProvider,
      Provider<SubscriptionApi> subscriptionApiProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<ExoPlayerNewWrapper> exoPlayerWrapperProvider) {
    return new VideoViewModelFactory_Factory(applicationProvider, loggerProvider, navigationProvider, configProvider, preferencesProvider, subscriptionApiProvider, storyRepositoryProvider, configRepositoryProvider, paidFeatureStorageProvider, securityKeyProvider, coroutineScopeProvider, exoPlayerWrapperProvider);
  }

  /**
   * Builds the factory directly from resolved values. The argument order must match the
   * VideoViewModelFactory constructor exactly. Several arguments share plain types in that list,
   * so a reordering may not be caught by type checks. The StoryRepository value is passed in the
   * eventRepository position.
   */
  public static VideoViewModelFactory newInstance(Application application, Logger logger,
      Navigation navigation, Config config, Preferences preferences, SubscriptionApi api,
      StoryRepository eventRepository, ConfigRepository configRepository,
      PaidFeatureStorage paidFeatureStorage, SecurityKeyProvider securityKeyProvider,
      CoroutineScopeProvider coroutineScopeProvider, ExoPlayerNewWrapper exoPlayerNewWrapper) {
    return new VideoViewModelFactory(application, logger, navigation, config, preferences, api, eventRepository, configRepository, paidFeatureStorage, securityKeyProvider, coroutineScopeProvider, exoPlayerNewWrapper);
  }
}
