/*
 * Fills the dependency fields of an existing FreeTrialActivity for Dagger. Four providers are
 * stored at construction; injectMembers resolves each once and hands the value to a matching
 * static inject method, which assigns one field on the activity. The static methods work without
 * an injector instance, so other code can set a single field directly.
 */
package com.rennomex.subscription;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class FreeTrialActivity_MembersInjector implements MembersInjector<FreeTrialActivity> {
  public final Provider<Navigation> navigationProvider;

  public final Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public FreeTrialActivity_MembersInjector(Provider<Navigation> navigationProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.navigationProvider = navigationProvider;
    this.subscriptionViewModelFactoryProvider = subscriptionViewModelFactoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<FreeTrialActivity> create(Provider<Navigation> navigationProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new FreeTrialActivity_MembersInjector(navigationProvider, subscriptionViewModelFactoryProvider, multiplatformLoggerProvider, appPreferencesProvider);
  }

  /**
   * Does not create the activity; it writes four fields on the given instance, and calling it
   * again replaces them with whatever the providers return then.
   */
  @Override
  public void injectMembers(FreeTrialActivity instance) {
    injectNavigation(instance, navigationProvider.get());
    injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactoryProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's multiplatformLogger field must be visible from
   * this package and must not be final.
   */
  public static void injectMultiplatformLogger(FreeTrialActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  public static void injectNavigation(FreeTrialActivity instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  /**
   * Stores an AppPreferences value into the activity field named preferences.
   */
  public static void injectPreferences(FreeTrialActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSubscriptionViewModelFactory(FreeTrialActivity instance,
      SubscriptionViewModelFactory subscriptionViewModelFactory) {
    instance.subscriptionViewModelFactory = subscriptionViewModelFactory;
  }
}
