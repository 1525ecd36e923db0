/*
 * Builds a ViewModelFactory from fourteen dependencies, each held as a Provider and resolved only
 * when get() runs. create wraps the providers in this Factory. get pulls one value from every
 * provider and hands them to newInstance, which calls the ViewModelFactory constructor directly.
 * Nothing is cached here, so each get() call resolves all fourteen providers again and returns a
 * new ViewModelFactory. The parameter order is identical across the constructor, create, get and
 * newInstance, and it has to stay aligned with the ViewModelFactory constructor.
 */
package com.rennomex.follow.viewmodel;

import android.app.Application;

import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  /**
   * Like every provider field here, this is stored unresolved and read again on each get() call,
   * never at construction.
   */
  public final Provider<Application> applicationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<StoryRepository> storyRepositoryProvider;

  public final Provider<InterestRepository> interestRepositoryProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  /**
   * Unlike its neighbours, this field is named after the type it supplies. It holds a
   * Provider<StringProvider>, so stringProvider.get() returns the StringProvider instance itself.
   */
  public final Provider<StringProvider> stringProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Only stores references and calls no provider, so building the factory creates no dependency. A
   * null provider is not rejected here; it surfaces as a NullPointerException on the first get().
   */
  public ViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.applicationProvider = applicationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.preferencesProvider = preferencesProvider;
    this.storyRepositoryProvider = storyRepositoryProvider;
    this.interestRepositoryProvider = interestRepositoryProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.stringProvider = stringProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
    // After this assignment all fourteen fields are set, and since they are final they cannot be
    // swapped later.
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  @Override
  public ViewModelFactory get() {
    // Java evaluates these arguments left to right, so the providers resolve in parameter order,
    // application first and coroutines last. If one of them throws, the later ones are not called
    // and no ViewModelFactory is built.
    return newInstance(applicationProvider.get(), apiEndPointProvider.get(),
        preferencesProvider.get(), storyRepositoryProvider.get(), interestRepositoryProvider.get(),
        storyPropertiesManagerProvider.get(), configRepositoryProvider.get(),
        appPreferencesProvider.get(), stringProvider.get(), localPreferencesRepositoryProvider.get(),
        multiplatformLoggerProvider.get(), betaMembershipProvider.get(), multiplatformGrowthBookProvider.get(), multiplatformCoroutinesProvider.get());
  }

  /**
   * Each call returns a new factory that keeps exactly the provider references passed in, without
   * wrapping or caching them. It is equivalent to calling the public constructor.
   */
  public static ViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<Preferences> preferencesProvider,
      Provider<StoryRepository> storyRepositoryProvider,
      Provider<InterestRepository> interestRepositoryProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new ViewModelFactory_Factory(applicationProvider, apiEndPointProvider, preferencesProvider, storyRepositoryProvider, interestRepositoryProvider, storyPropertiesManagerProvider, configRepositoryProvider, appPreferencesProvider, stringProvider, localPreferencesRepositoryProvider, multiplatformLoggerProvider, betaMembershipProvider, multiplatformGrowthBookProvider, multiplatformCoroutinesProvider);
  }

  /**
   * Takes already-resolved values and bypasses the providers completely, so a ViewModelFactory can
   * be built from values obtained elsewhere. Every argument here has a distinct type, so a
   * mismatch in order shows up as a type error rather than a silent swap.
   */
  public static ViewModelFactory newInstance(Application application, ApiEndPoint apiEndPoint,
      Preferences preferences, StoryRepository storyRepository,
      InterestRepository interestRepository, StoryPropertiesManager storyPropertiesManager,
      ConfigRepository configRepository, AppPreferences appPreferences,
      StringProvider stringProvider, LocalPreferencesRepository localPreferencesRepository,
      MultiplatformLogger multiplatformLogger, BetaMembership betaMembership,
      MultiplatformGrowthBook multiplatformGrowthBook,
                                               MultiplatformCoroutines multiplatformCoroutines) {
    // Passes the values through unchanged in the same order, with no checks, so any null argument
    // reaches the ViewModelFactory constructor as is.
    return new ViewModelFactory(application, apiEndPoint, preferences, storyRepository, interestRepository, storyPropertiesManager, configRepository, appPreferences, stringProvider, localPreferencesRepository, multiplatformLogger, betaMembership, multiplatformGrowthBook, multiplatformCoroutines);
  }
}
