/*
 * Fills the injectable fields of a GMSWorldFragment for Dagger. The constructor, reached through
 * create, stores fourteen providers, and each injectMembers call asks every provider once and
 * writes the result into the fragment. The first seven values land in fields inherited from the
 * base fragment and go through BaseFragment_MembersInjector's shared setters, the same ones the
 * GMSComposeWorldFragment injector uses. The remaining seven are written afterwards through this
 * class's static setters. Compared with that sibling injector, this one adds event category
 * storage, map preferences, a story properties manager and beta membership, and its multiplatform
 * environment field is named mEnvironment.
 */
package com.rennomex.explore;

import com.rennomex.core.api.Config;
import com.rennomex.explore.model.GMSMapViewModelFactory;
import com.rennomex.explore.preferences.MapPreferences;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.storage.EventCategoryStorage;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Keeps no fragment state, only providers, so a single instance can be reused across fragments;
 * every field is final, so the providers never change after construction.
 */
public final class GMSWorldFragment_MembersInjector implements MembersInjector<GMSWorldFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<EventCategoryStorage> eventCategoryStorageProvider;

  public final Provider<GMSMapViewModelFactory> viewModelFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  public final Provider<MapPreferences> mapPreferencesProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  /**
   * Parameters are stored one-to-one, base-fragment dependencies first and the fragment's own
   * after, matching the order in which create forwards them.
   */
  public GMSWorldFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<EventCategoryStorage> eventCategoryStorageProvider,
      Provider<GMSMapViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.eventCategoryStorageProvider = eventCategoryStorageProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
    this.mapPreferencesProvider = mapPreferencesProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * Takes the same fourteen providers in the same order as the constructor; every provider has a
   * distinct type argument, so passing them out of order fails to compile rather than injecting
   * the wrong value.
   */
  public static MembersInjector<GMSWorldFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<EventCategoryStorage> eventCategoryStorageProvider,
      Provider<GMSMapViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider,
      Provider<MapPreferences> mapPreferencesProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new GMSWorldFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderProvider, eventCategoryStorageProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider, mapPreferencesProvider, storyPropertiesManagerProvider, betaMembershipProvider);
  }

  @Override
  public void injectMembers(GMSWorldFragment instance) {
    // Inherited fields are set before the fragment's own, so none of this class's setters run
    // while a base field is still unset; a provider that throws leaves every later field unset,
    // since no step is wrapped in a try.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectEventCategoryStorage(instance, eventCategoryStorageProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    // The multiplatform environment provider feeds the fragment's mEnvironment field, so this
    // setter is named after the field rather than after the provider.
    injectMEnvironment(instance, multiplatformEnvironmentProvider.get());
    injectMapPreferences(instance, mapPreferencesProvider.get());
    injectStoryPropertiesManager(instance, storyPropertiesManagerProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  /**
   * Each static setter writes one field directly, with no null check, so other code, such as an
   * injector for a subclass, can reuse it on an existing fragment.
   */
  public static void injectEventCategoryStorage(GMSWorldFragment instance,
      EventCategoryStorage eventCategoryStorage) {
    instance.eventCategoryStorage = eventCategoryStorage;
  }

  public static void injectViewModelFactory(GMSWorldFragment instance,
      GMSMapViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEnvironment(GMSWorldFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectMEnvironment(GMSWorldFragment instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectMapPreferences(GMSWorldFragment instance,
      MapPreferences mapPreferences) {
    instance.mapPreferences = mapPreferences;
  }

  public static void injectStoryPropertiesManager(GMSWorldFragment instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  /**
   * Same BetaMembership type that the bottom sheet fragment's injector sets, but written to this
   * fragment's own field; each fragment receives whatever its own injector's provider supplies.
   */
  public static void injectBetaMembership(GMSWorldFragment instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }
}
