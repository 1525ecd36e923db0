/*
 * Sets the three dependency fields of an already-created StoryPaywallActivity for Dagger. The
 * constructor or create stores the providers; injectMembers resolves each once and passes the
 * value to a static inject method that assigns a single field.
 */
package com.rennomex.subscription;

import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class StoryPaywallActivity_MembersInjector implements MembersInjector<StoryPaywallActivity> {
  public final Provider<Navigation> navigationProvider;

  public final Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public StoryPaywallActivity_MembersInjector(Provider<Navigation> navigationProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.navigationProvider = navigationProvider;
    this.subscriptionViewModelFactoryProvider = subscriptionViewModelFactoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static MembersInjector<StoryPaywallActivity> create(
      Provider<Navigation> navigationProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new StoryPaywallActivity_MembersInjector(navigationProvider, subscriptionViewModelFactoryProvider, appPreferencesProvider);
  }

  /**
   * Overwrites the three fields on every call, resolving the providers again each time.
   */
  @Override
  public void injectMembers(StoryPaywallActivity instance) {
    injectNavigation(instance, navigationProvider.get());
    injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactoryProvider.get());
    injectPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectNavigation(StoryPaywallActivity instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  /**
   * Writes an AppPreferences value into the field called preferences; the field must be reachable
   * from this package for the direct assignment to compile.
   */
  public static void injectPreferences(StoryPaywallActivity instance,
      AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSubscriptionViewModelFactory(StoryPaywallActivity instance,
      SubscriptionViewModelFactory subscriptionViewModelFactory) {
    instance.subscriptionViewModelFactory = subscriptionViewModelFactory;
  }
}
