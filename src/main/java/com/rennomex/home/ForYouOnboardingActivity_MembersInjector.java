/*
 * Sets six fields on an existing ForYouOnboardingActivity from six providers. injectMembers
 * resolves navigation, API endpoint, multiplatform logger, multiplatform environment, environment
 * and view model factory in that order, and hands each value to its static setter.
 * MultiplatformEnvironment and Environment are distinct types that go into separate fields, so
 * both providers must be bound. Calling injectMembers again on the same activity resolves every
 * provider again and overwrites all six fields.
 */
package com.rennomex.home;

import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.Navigation;

public final class ForYouOnboardingActivity_MembersInjector implements MembersInjector<ForYouOnboardingActivity> {
  public final Provider<Navigation> navigationProvider;

  /**
   * Supplies an ApiEndPoint; the shorter name carries through to injectApi and the activity's api
   * field.
   */
  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Nothing is resolved here; a provider is only called when injectMembers runs.
   */
  public ForYouOnboardingActivity_MembersInjector(Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Gives a new injector per call, built from the same provider references.
   */
  public static MembersInjector<ForYouOnboardingActivity> create(
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    return new ForYouOnboardingActivity_MembersInjector(navigationProvider, apiProvider, multiplatformLoggerProvider, multiplatformEnvironmentProvider, environmentProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ForYouOnboardingActivity instance) {
    // If any provider throws partway through, the fields set on the earlier lines stay set and the
    // later ones keep their previous values.
    injectNavigation(instance, navigationProvider.get());
    injectApi(instance, apiProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectNavigation(ForYouOnboardingActivity instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectApi(ForYouOnboardingActivity instance, ApiEndPoint api) {
    instance.api = api;
  }

  public static void injectMultiplatformLogger(ForYouOnboardingActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  /**
   * Sets the multiplatform environment only; the separate Environment field is handled by
   * injectEnvironment.
   */
  public static void injectMultiplatformEnvironment(ForYouOnboardingActivity instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }

  public static void injectEnvironment(ForYouOnboardingActivity instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * A direct assignment, so the viewModelFactory field of the activity must be reachable from this
   * package.
   */
  public static void injectViewModelFactory(ForYouOnboardingActivity instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
