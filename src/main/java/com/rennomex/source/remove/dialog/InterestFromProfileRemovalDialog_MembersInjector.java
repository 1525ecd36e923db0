package com.rennomex.source.remove.dialog;

import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

/**
 * Dagger members injector for InterestFromProfileRemovalDialog: fills its three fields after the
 * dialog has been constructed, since the framework, not Dagger, creates the instance.
 */
public final class InterestFromProfileRemovalDialog_MembersInjector implements MembersInjector<InterestFromProfileRemovalDialog> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  public InterestFromProfileRemovalDialog_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Navigation> navigationProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationProvider = navigationProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
  }

  public static MembersInjector<InterestFromProfileRemovalDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigation> navigationProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    return new InterestFromProfileRemovalDialog_MembersInjector(viewModelFactoryProvider, navigationProvider, multiplatformGrowthBookProvider);
  }

  @Override
  public void injectMembers(InterestFromProfileRemovalDialog instance) {
    // Each provider is queried once per injectMembers call, so an unscoped binding yields a fresh
    // object for every dialog injected. Order is fixed but no field depends on another.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectMultiplatformGrowthBook(instance, multiplatformGrowthBookProvider.get());
  }

  /**
   * Static setters let component code inject a single field directly; they write the dialog's
   * field with no null check, so null passes through unchanged.
   */
  public static void injectViewModelFactory(InterestFromProfileRemovalDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigation(InterestFromProfileRemovalDialog instance,
      Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectMultiplatformGrowthBook(InterestFromProfileRemovalDialog instance,
      MultiplatformGrowthBook multiplatformGrowthBook) {
    instance.multiplatformGrowthBook = multiplatformGrowthBook;
  }
}
