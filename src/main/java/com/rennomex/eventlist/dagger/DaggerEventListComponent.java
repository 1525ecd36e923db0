/*
 * Builds an EventListComponent from a required CoreComponent and uses it to inject a single
 * dependency into EventBottomSheetFragment.
 */
package com.rennomex.eventlist.dagger;

import com.rennomex.eventlist.menu.EventBottomSheetFragment;
import com.rennomex.eventlist.menu.EventBottomSheetFragment_MembersInjector;

import dagger.internal.Preconditions;

import vc.ucic.dagger.CoreComponent;

public final class DaggerEventListComponent {
  private DaggerEventListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects null at the setter, so a bad argument fails here rather than at build().
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public EventListComponent build() {
      // Throws if coreComponent was never set, because every injection reads from it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new EventListComponentImpl(coreComponent);
    }
  }

  public static final class EventListComponentImpl implements EventListComponent {
    public final CoreComponent coreComponent;

    public final EventListComponentImpl eventListComponentImpl = this;

    public EventListComponentImpl(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public void inject(EventBottomSheetFragment fragment) {
      injectEventBottomSheetFragment(fragment);
    }

    public final EventBottomSheetFragment injectEventBottomSheetFragment(
        EventBottomSheetFragment instance) {
      // Asks coreComponent for a BetaMembership on every inject call and fails if it returns null;
      // betaMembership is the only field this component fills.
      EventBottomSheetFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }
  }
}
