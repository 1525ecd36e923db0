/*
 * Sets the view model factory field on a NotificationsDialog, taking the factory from a Provider
 * each time members are injected.
 */
package com.rennomex.home;

import com.rennomex.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NotificationsDialog_MembersInjector implements MembersInjector<NotificationsDialog> {
  public final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  public NotificationsDialog_MembersInjector(
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationsDialog> create(
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    return new NotificationsDialog_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationsDialog instance) {
    // The provider is queried on each injection, so every dialog receives whatever instance the
    // provider yields at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Injects the {@code viewModelFactory} field of the given {@link NotificationsDialog}.
   */
  public static void injectViewModelFactory(NotificationsDialog instance,
      HomeViewModelFactory viewModelFactory) {
    // The field is assigned directly, so viewModelFactory must not be private to
    // NotificationsDialog.
    instance.viewModelFactory = viewModelFactory;
  }
}
