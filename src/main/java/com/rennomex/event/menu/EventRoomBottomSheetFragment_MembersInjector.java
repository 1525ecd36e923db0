/*
 * Copies eight dependencies onto an EventRoomBottomSheetFragment by writing its fields directly,
 * one provider per field. injectMembers resolves each provider with get() and hands the value to
 * the matching static inject method, so callers that already hold the values can use the same
 * setters. The class keeps no state beyond the providers it receives at construction. It never
 * checks them for null, so a null provider fails only when injectMembers reaches its get().
 * Because the setters assign fields directly, each target field on the fragment must be visible
 * from this package.
 */
package com.rennomex.event.menu;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.utils.StringProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class EventRoomBottomSheetFragment_MembersInjector implements MembersInjector<EventRoomBottomSheetFragment> {
  /**
   * Source of the fragment's environment field; all eight provider fields are set once in the
   * constructor and only read afterwards.
   */
  public final Provider<MultiplatformEnvironment> environmentProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<StringProvider> stringProviderProvider;

  /**
   * Supplies the Environment type, which is a different class from MultiplatformEnvironment, so
   * the compiler keeps these two fields from being mixed up.
   */
  public final Provider<Environment> legacyEnvironmentProvider;

  public final Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

  public final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public EventRoomBottomSheetFragment_MembersInjector(
      Provider<MultiplatformEnvironment> environmentProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<StringProvider> stringProviderProvider,
      Provider<Environment> legacyEnvironmentProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.environmentProvider = environmentProvider;
    this.loggerProvider = loggerProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.legacyEnvironmentProvider = legacyEnvironmentProvider;
    this.storyPropertiesManagerProvider = storyPropertiesManagerProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * Only wraps the eight providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<EventRoomBottomSheetFragment> create(
      Provider<MultiplatformEnvironment> environmentProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<StringProvider> stringProviderProvider,
      Provider<Environment> legacyEnvironmentProvider,
      Provider<StoryPropertiesManager> storyPropertiesManagerProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new EventRoomBottomSheetFragment_MembersInjector(environmentProvider, loggerProvider, stringProviderProvider, legacyEnvironmentProvider, storyPropertiesManagerProvider, coroutineScopeProviderProvider, localPreferencesRepositoryProvider, betaMembershipProvider);
  }

  @Override
  public void injectMembers(EventRoomBottomSheetFragment instance) {
    // Resolves and assigns in this fixed order, environment first and betaMembership last; if any
    // get() throws, the fields before it are already set and the rest keep their old values. Each
    // call asks every provider again, so whether repeated injections share instances depends on
    // how each provider is scoped.
    injectEnvironment(instance, environmentProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectLegacyEnvironment(instance, legacyEnvironmentProvider.get());
    injectStoryPropertiesManager(instance, storyPropertiesManagerProvider.get());
    injectCoroutineScopeProvider(instance, coroutineScopeProviderProvider.get());
    injectLocalPreferencesRepository(instance, localPreferencesRepositoryProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  /**
   * Plain field write with no null check; passing null simply clears the fragment's environment.
   */
  public static void injectEnvironment(EventRoomBottomSheetFragment instance,
      MultiplatformEnvironment environment) {
    instance.environment = environment;
  }

  public static void injectLogger(EventRoomBottomSheetFragment instance,
      MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectStringProvider(EventRoomBottomSheetFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  public static void injectLegacyEnvironment(EventRoomBottomSheetFragment instance,
      Environment legacyEnvironment) {
    instance.legacyEnvironment = legacyEnvironment;
  }

  public static void injectStoryPropertiesManager(EventRoomBottomSheetFragment instance,
      StoryPropertiesManager storyPropertiesManager) {
    instance.storyPropertiesManager = storyPropertiesManager;
  }

  public static void injectCoroutineScopeProvider(EventRoomBottomSheetFragment instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static void injectLocalPreferencesRepository(EventRoomBottomSheetFragment instance,
      LocalPreferencesRepository localPreferencesRepository) {
    instance.localPreferencesRepository = localPreferencesRepository;
  }

  /**
   * Same pattern as the other setters; a component can call it alone to fill just this one field.
   */
  public static void injectBetaMembership(EventRoomBottomSheetFragment instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }
}
