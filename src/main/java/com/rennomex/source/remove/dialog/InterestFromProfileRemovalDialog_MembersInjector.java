/*
 * Writes a view-model factory and a navigation object into an already-built
 * InterestFromProfileRemovalDialog; injectMembers takes one value from each provider and passes it
 * to the matching static setter, which stores it straight into the dialog's field.
 */
package com.rennomex.source.remove.dialog;

import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.navigation.Navigation;

/**
 * Dagger members injector for InterestFromProfileRemovalDialog: fills its two fields after the
 * dialog has been constructed, since the framework, not Dagger, creates the instance.
 */
public final class InterestFromProfileRemovalDialog_MembersInjector implements MembersInjector<InterestFromProfileRemovalDialog> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<Navigation> navigationProvider;

  public InterestFromProfileRemovalDialog_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Navigation> navigationProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigationProvider = navigationProvider;
  }

  public static MembersInjector<InterestFromProfileRemovalDialog> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Navigation> navigationProvider) {
    return new InterestFromProfileRemovalDialog_MembersInjector(viewModelFactoryProvider, navigationProvider);
  }

  @Override
  public void injectMembers(InterestFromProfileRemovalDialog instance) {
    // The provider's get() runs on each injection, so the factory is set first and navigation
    // second.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
  }

  /**
   * Being static, this setter can be called with a value already in hand, without any injector
   * instance.
   */
  public static void injectViewModelFactory(InterestFromProfileRemovalDialog instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigation(InterestFromProfileRemovalDialog instance,
      Navigation navigation) {
    // Direct field assignment requires the dialog's navigation field to be non-private and
    // reachable from this package.
    instance.navigation = navigation;
  }
}
