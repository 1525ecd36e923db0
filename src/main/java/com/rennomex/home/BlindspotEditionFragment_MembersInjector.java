/*
 * Fills the environment and viewModelFactory fields of an existing BlindspotEditionFragment from
 * two providers. On each call, injectMembers resolves the environment provider first and then the
 * view model factory provider, and assigns each value through the matching static inject method.
 */
package com.rennomex.home;

import com.rennomex.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class BlindspotEditionFragment_MembersInjector implements MembersInjector<BlindspotEditionFragment> {
  public final Provider<Environment> environmentProvider;

  public final Provider<HomeViewModelFactory> homeViewModelFactoryProvider;

  public BlindspotEditionFragment_MembersInjector(Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> homeViewModelFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
  }

  /**
   * Returns a new injector on each call, holding the given providers as they are.
   */
  public static MembersInjector<BlindspotEditionFragment> create(
      Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> homeViewModelFactoryProvider) {
    return new BlindspotEditionFragment_MembersInjector(environmentProvider, homeViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BlindspotEditionFragment instance) {
    // A provider that throws here leaves viewModelFactory unassigned while environment is already
    // set.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, homeViewModelFactoryProvider.get());
  }

  /**
   * The static setters write the fields directly, so those fields must be visible from this
   * package. The setters also accept any value, including null, without going through a provider.
   */
  public static void injectEnvironment(BlindspotEditionFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(BlindspotEditionFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
