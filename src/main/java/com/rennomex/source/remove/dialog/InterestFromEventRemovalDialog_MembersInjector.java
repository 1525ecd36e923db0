/*
 * Sets two fields on an InterestFromEventRemovalDialog, its view model factory and its navigation,
 * each taken from its own Provider. The constructor and create only keep the providers. Nothing is
 * fetched until injectMembers runs, which passes each fetched value to a static setter that
 * callers can also use on their own.
 */
package com.rennomex.source.remove.dialog;

import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

public final class InterestFromEventRemovalDialog_MembersInjector implements MembersInjector<InterestFromEventRemovalDialog> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<Navigation> navigationProvider;

  public InterestFromEventRemovalDialog_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Navigation> navigationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationProvider = navigationProvider;
  }

  public static MembersInjector<InterestFromEventRemovalDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Navigation> navigationProvider) {
    return new InterestFromEventRemovalDialog_MembersInjector(viewModelFactoryProvider, navigationProvider);
  }

  /**
   * Assigns in a fixed order, view model factory first. If the navigation provider's get throws,
   * the factory is already set while navigation keeps its prior value.
   */
  @Override
  public void injectMembers(InterestFromEventRemovalDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
  }

  public static void injectViewModelFactory(InterestFromEventRemovalDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigation(InterestFromEventRemovalDialog instance,
      Navigation navigation) {
    instance.navigation = navigation;
  }
}
