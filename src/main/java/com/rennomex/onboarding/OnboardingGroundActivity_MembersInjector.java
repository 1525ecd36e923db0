/*
 * Fills the injectable fields of an OnboardingGroundActivity from ten providers. injectMembers
 * first resolves the seven values the activity's base class needs and hands them to
 * BaseActivity_MembersInjector. It then sets the three onboarding-specific fields through this
 * class's own static inject methods. create only wraps the providers; nothing is resolved until
 * injectMembers runs on a concrete activity instance.
 */
package com.rennomex.onboarding;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

/**
 * Holds providers rather than values, so one injector can fill any number of activity instances,
 * each with whatever its providers return at that moment.
 */
public final class OnboardingGroundActivity_MembersInjector implements MembersInjector<OnboardingGroundActivity> {
  public final Provider<Preferences> preferences;

  public final Provider<Config> config;

  public final Provider<ApiEndPoint> api;

  public final Provider<MultiplatformLogger> logger;

  public final Provider<Navigation> navigation;

  public final Provider<JobLauncher> jobLauncher;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<OnboardingViewModelFactory> viewModelFactory;

  public final Provider<MultiplatformGrowthBook> growthBook;

  public final Provider<LandingScreenContentProvider> landingScreenContentProvider;

  /**
   * Keeps the ten providers unresolved and without null checks; values are fetched per instance in
   * injectMembers.
   */
  public OnboardingGroundActivity_MembersInjector(Provider<Preferences> preferences,
      Provider<Config> config, Provider<ApiEndPoint> api, Provider<MultiplatformLogger> logger,
      Provider<Navigation> navigation, Provider<JobLauncher> jobLauncher,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<OnboardingViewModelFactory> viewModelFactory,
      Provider<MultiplatformGrowthBook> growthBook,
      Provider<LandingScreenContentProvider> landingScreenContentProvider) {
    this.preferences = preferences;
    this.config = config;
    this.api = api;
    this.logger = logger;
    this.navigation = navigation;
    this.jobLauncher = jobLauncher;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactory = viewModelFactory;
    this.growthBook = growthBook;
    this.landingScreenContentProvider = landingScreenContentProvider;
  }

  /**
   * Calls each provider exactly once per injected instance, in the order written. The base-class
   * fields are therefore set before the three onboarding fields. If any provider throws, every
   * field after it stays unset on that instance.
   */
  @Override
  public void injectMembers(OnboardingGroundActivity instance) {
    // Seven calls fill the inherited fields, preferences through securityKeyProvider, using the
    // base class's own static injectors rather than assigning them here.
    BaseActivity_MembersInjector.injectPreferences(instance, preferences.get());
    BaseActivity_MembersInjector.injectConfig(instance, config.get());
    BaseActivity_MembersInjector.injectApi(instance, api.get());
    BaseActivity_MembersInjector.injectLogger(instance, logger.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigation.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncher.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The activity's own fields come last. viewModelFactory, growthBook and
    // landingScreenContentProvider each receive one freshly requested value.
    injectViewModelFactory(instance, viewModelFactory.get());
    injectGrowthBook(instance, growthBook.get());
    injectLandingScreenContentProvider(instance, landingScreenContentProvider.get());
  }

  /**
   * Returns a new injector on every call; the providers are stored, not resolved.
   */
  public static MembersInjector<OnboardingGroundActivity> create(
      Provider<Preferences> preferences, Provider<Config> config, Provider<ApiEndPoint> api,
      Provider<MultiplatformLogger> logger, Provider<Navigation> navigation,
      Provider<JobLauncher> jobLauncher, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<OnboardingViewModelFactory> viewModelFactory,
      Provider<MultiplatformGrowthBook> growthBook,
      Provider<LandingScreenContentProvider> landingScreenContentProvider) {
    return new OnboardingGroundActivity_MembersInjector(preferences, config, api, logger, navigation, jobLauncher, securityKeyProvider, viewModelFactory, growthBook, landingScreenContentProvider);
  }

  /**
   * Each static inject method writes the field directly with no null check. Because it assigns the
   * field by name, that field on OnboardingGroundActivity must stay visible to this package, so it
   * cannot be private. The method can also be called alone to set one field with a value the
   * caller already has.
   */
  public static void injectGrowthBook(OnboardingGroundActivity instance,
      MultiplatformGrowthBook growthBook) {
    instance.growthBook = growthBook;
  }

  public static void injectLandingScreenContentProvider(OnboardingGroundActivity instance,
      LandingScreenContentProvider landingScreenContentProvider) {
    instance.landingScreenContentProvider = landingScreenContentProvider;
  }

  public static void injectViewModelFactory(OnboardingGroundActivity instance,
      OnboardingViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
