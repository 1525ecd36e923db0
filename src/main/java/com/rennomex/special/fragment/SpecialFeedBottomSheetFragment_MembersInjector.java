/*
 * Supplies a SpecialFeedBottomSheetFragment with its environment and view-model factory through
 * Dagger members injection. The two providers are held until injectMembers runs, which pulls one
 * value from each and writes it straight into the fragment's fields. The static inject methods set
 * a single field from a value the caller already holds.
 */
package com.rennomex.special.fragment;

import com.rennomex.special.viewmodel.SpecialViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.adapters.environment.Environment;

@DaggerGenerated
@QualifierMetadata
public final class SpecialFeedBottomSheetFragment_MembersInjector implements MembersInjector<SpecialFeedBottomSheetFragment> {
  private final Provider<Environment> environmentProvider;

  private final Provider<SpecialViewModelFactory> viewModelFactoryProvider;

  public SpecialFeedBottomSheetFragment_MembersInjector(
      Provider<Environment> environmentProvider,
      Provider<SpecialViewModelFactory> viewModelFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SpecialFeedBottomSheetFragment> create(
      Provider<Environment> environmentProvider,
      Provider<SpecialViewModelFactory> viewModelFactoryProvider) {
    return new SpecialFeedBottomSheetFragment_MembersInjector(environmentProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SpecialFeedBottomSheetFragment instance) {
    // Environment is assigned before the view-model factory. Each call asks the providers afresh,
    // so whether the same instances come back depends on the providers passed in.
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.rennomex.special.fragment.SpecialFeedBottomSheetFragment.environment")
  public static void injectEnvironment(SpecialFeedBottomSheetFragment instance,
      Environment environment) {
    // Writes the field directly, which compiles only while the fragment's field is not private.
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.special.fragment.SpecialFeedBottomSheetFragment.viewModelFactory")
  public static void injectViewModelFactory(SpecialFeedBottomSheetFragment instance,
      SpecialViewModelFactory viewModelFactory) {
    // Same direct write as above; nothing checks for null, so a null factory from the provider is
    // stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
