/*
 * Injects an Environment into the fragment's environment field. injectMembers reads one value from
 * environmentProvider on each call and passes it to the static injectEnvironment.
 */
package com.rennomex.event.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class EventInterestBottomSheetFragment_MembersInjector implements MembersInjector<EventInterestBottomSheetFragment> {
  public final Provider<Environment> environmentProvider;

  public EventInterestBottomSheetFragment_MembersInjector(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<EventInterestBottomSheetFragment> create(
      Provider<Environment> environmentProvider) {
    return new EventInterestBottomSheetFragment_MembersInjector(environmentProvider);
  }

  @Override
  public void injectMembers(EventInterestBottomSheetFragment instance) {
    // Calls get() on every injection, so whether fragments share one Environment depends on the
    // provider given to create.
    injectEnvironment(instance, environmentProvider.get());
  }

  /**
   * Static so that a component can set the field with a value it already holds, without building
   * an injector.
   */
  public static void injectEnvironment(EventInterestBottomSheetFragment instance,
      Environment environment) {
    instance.environment = environment;
  }
}
