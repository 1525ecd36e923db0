/*
 * Sets the BetaMembership field of an EventBottomSheetFragment for Dagger: the injector keeps one
 * provider, and each injectMembers call asks it for a value and passes it to the static setter,
 * which writes the field directly.
 */
package com.rennomex.eventlist.menu;

import com.rennomex.multiplatform.ui.growthbook.BetaMembership;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EventBottomSheetFragment_MembersInjector implements MembersInjector<EventBottomSheetFragment> {
  public final Provider<BetaMembership> betaMembershipProvider;

  public EventBottomSheetFragment_MembersInjector(Provider<BetaMembership> betaMembershipProvider) {
    this.betaMembershipProvider = betaMembershipProvider;
  }

  public static MembersInjector<EventBottomSheetFragment> create(
      Provider<BetaMembership> betaMembershipProvider) {
    return new EventBottomSheetFragment_MembersInjector(betaMembershipProvider);
  }

  @Override
  public void injectMembers(EventBottomSheetFragment instance) {
    injectBetaMembership(instance, betaMembershipProvider.get());
  }

  public static void injectBetaMembership(EventBottomSheetFragment instance,
      BetaMembership betaMembership) {
    // Plain field write, so the fragment's field must be visible from this package; a null
    // instance throws NullPointerException here.
    instance.betaMembership = betaMembership;
  }
}
