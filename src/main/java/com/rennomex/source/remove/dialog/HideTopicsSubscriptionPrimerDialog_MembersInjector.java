/*
 * Fills the navigation field of a HideTopicsSubscriptionPrimerDialog from a Provider of
 * Navigation, either through injectMembers on an injector built by create or by calling the static
 * injectNavigation directly.
 */
package com.rennomex.source.remove.dialog;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class HideTopicsSubscriptionPrimerDialog_MembersInjector implements MembersInjector<HideTopicsSubscriptionPrimerDialog> {
  public final Provider<Navigation> navigationProvider;

  public HideTopicsSubscriptionPrimerDialog_MembersInjector(
      Provider<Navigation> navigationProvider) {
    this.navigationProvider = navigationProvider;
  }

  public static MembersInjector<HideTopicsSubscriptionPrimerDialog> create(
      Provider<Navigation> navigationProvider) {
    return new HideTopicsSubscriptionPrimerDialog_MembersInjector(navigationProvider);
  }

  /**
   * Calls get on the provider each time, so the dialog receives whatever the provider yields at
   * that moment.
   */
  @Override
  public void injectMembers(HideTopicsSubscriptionPrimerDialog instance) {
    injectNavigation(instance, navigationProvider.get());
  }

  public static void injectNavigation(HideTopicsSubscriptionPrimerDialog instance,
      Navigation navigation) {
    instance.navigation = navigation;
  }
}
