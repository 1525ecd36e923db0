/*
 * Fills the viewModelFactory and environment fields of a
 * SourceSortAndFilteringBottomSheetFragment. injectMembers draws one value from each provider on
 * every call and writes them through the static setters, factory first and environment second. The
 * setters are public, so a single field can be assigned without the other.
 */
package com.rennomex.event.fragment;

import com.rennomex.event.viewmodel.EventViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.adapters.environment.Environment;

@QualifierMetadata
@DaggerGenerated
public final class SourceSortAndFilteringBottomSheetFragment_MembersInjector implements MembersInjector<SourceSortAndFilteringBottomSheetFragment> {
  public final Provider<EventViewModelFactory> viewModelFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public SourceSortAndFilteringBottomSheetFragment_MembersInjector(
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<SourceSortAndFilteringBottomSheetFragment> create(
      Provider<EventViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    return new SourceSortAndFilteringBottomSheetFragment_MembersInjector(viewModelFactoryProvider, environmentProvider);
  }

  @Override
  public void injectMembers(SourceSortAndFilteringBottomSheetFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // If the view model factory provider throws, this line never runs and environment keeps its
    // previous value, so a partly injected fragment is possible.
    injectEnvironment(instance, environmentProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.event.fragment.SourceSortAndFilteringBottomSheetFragment.environment")
  public static void injectEnvironment(SourceSortAndFilteringBottomSheetFragment instance,
      Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.event.fragment.SourceSortAndFilteringBottomSheetFragment.viewModelFactory")
  public static void injectViewModelFactory(SourceSortAndFilteringBottomSheetFragment instance,
      EventViewModelFactory viewModelFactory) {
    // A direct field write with no null check: the field must remain accessible from this package,
    // and a null from the provider is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
