/*
 * Supplies ViewModelFactory instances for the alerts model package from twelve Dagger providers,
 * one per constructor argument. The constructor or create only stores the providers, and nothing
 * is resolved until get runs. get pulls one value from each provider and hands them to
 * newInstance, which calls the ViewModelFactory constructor. Every get call builds a new
 * ViewModelFactory, and whether its dependencies are shared between calls depends on the providers
 * passed in. newInstance can also be called on its own with ready instances, which skips the
 * providers entirely.
 */
package com.rennomex.alerts.model;

import android.app.Application;

import com.rennomex.multiplatform.repository.AlertsRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Each provider field is read only by get, and only once per call, so its value is fetched again
   * for every factory built.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;
  public final Provider<Preferences> preferencesProvider;

  public final Provider<AlertsRepository> alertsRepositoryProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  /**
   * Despite its name this field is a Provider of StringProvider, not a StringProvider; get calls
   * it to obtain the instance.
   */
  public final Provider<StringProvider> stringProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> growthBookProvider;

  public final Provider<MultiplatformPostHog> postHogProvider;
  public final Provider<MultiplatformCoroutines> coroutinesProvider;

  /**
   * Stores the providers without calling them and without null checks, so a null provider only
   * shows up as a NullPointerException on the first get.
   */
  public ViewModelFactory_Factory(Provider<Application> applicationProvider, Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider, Provider<AlertsRepository> alertsRepositoryProvider, Provider<StoryRepository> storyRepositoryProvider,
                                  Provider<ConfigRepository> configRepositoryProvider, Provider<MultiplatformLogger> loggerProvider, Provider<StringProvider> stringProvider, Provider<BetaMembership> betaMembershipProvider, Provider<MultiplatformGrowthBook> growthBookProvider, Provider<MultiplatformPostHog> postHogProvider, Provider<MultiplatformCoroutines> coroutinesProvider) {

    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.alertsRepositoryProvider = alertsRepositoryProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.loggerProvider = loggerProvider;
    this.stringProvider = stringProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.growthBookProvider = growthBookProvider;
    this.postHogProvider = postHogProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  /**
   * Static entry point that does the same as calling the constructor; the shorter parameter names
   * here are passed straight through in the same positions.
   */
  public static ViewModelFactory_Factory create(
          Provider<Application> application,
          Provider<ApiEndPoint> apiEndPoint,
          Provider<Preferences> preferences,
          Provider<AlertsRepository> alertsRepositoryProvider,
          Provider<StoryRepository> storyRepositoryProvider,
          Provider<ConfigRepository> configRepositoryProvider,
          Provider<MultiplatformLogger> logger,
          Provider<StringProvider> stringProvider,
          Provider<BetaMembership> betaMembershipProvider,
          Provider<MultiplatformGrowthBook> growthBookProvider,
          Provider<MultiplatformPostHog> postHogProvider,
          Provider<MultiplatformCoroutines> coroutinesProvider
  ) {
    return new ViewModelFactory_Factory(
            application,
            apiEndPoint,
            preferences,
            alertsRepositoryProvider,
            storyRepositoryProvider,
            configRepositoryProvider,
            logger,
            stringProvider,
            betaMembershipProvider,
            growthBookProvider,
            postHogProvider,
            coroutinesProvider);
  }

  /**
   * Builds a factory from instances already in hand; the last parameter, despite being named
   * coroutinesProvider, is a MultiplatformCoroutines value rather than a Provider.
   */
  public static ViewModelFactory newInstance(
          Application application, ApiEndPoint apiEndPoint,
          Preferences preferences,
          AlertsRepository alertsRepository,
          StoryRepository storyRepository,
          ConfigRepository configRepository,
          MultiplatformLogger logger,
          StringProvider stringProvider,
          BetaMembership betaMembership,
          MultiplatformGrowthBook growthBook,
          MultiplatformPostHog postHog,
          MultiplatformCoroutines coroutinesProvider

  ) {
    // Passes the twelve values on in the order they were received.
    return new ViewModelFactory(
            application,
            apiEndPoint,
            preferences,
            alertsRepository,
            storyRepository,
            configRepository,
            logger,
            stringProvider,
            betaMembership,
            growthBook,
            postHog,
            coroutinesProvider
    );
  }

  /**
   * Java evaluates the arguments left to right, so the providers are called in field order from
   * application to coroutines; if one throws, the later ones are never called and no factory is
   * returned.
   */
  @Override
  public ViewModelFactory get() {
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(), preferencesProvider.get(), alertsRepositoryProvider.get(), storyRepositoryProvider.get(), configRepositoryProvider.get(), loggerProvider.get(), stringProvider.get(), betaMembershipProvider.get(), growthBookProvider.get(), postHogProvider.get(), coroutinesProvider.get());
  }
}
