/*
 * Builds the follow feature's Dagger component, which fills a SavedEventsActivity from a
 * CoreComponent. A caller obtains a Builder, supplies the CoreComponent and calls build; the
 * resulting FollowComponentImpl keeps that CoreComponent and, on inject, reads each dependency
 * from it, null-checks it and writes it into the activity with the static helpers of the two
 * members injectors. No provider objects are kept, so every value is fetched at injection time.
 */
package com.rennomex.follow.dagger;

import com.rennomex.follow.SavedEventsActivity;
import com.rennomex.follow.SavedEventsActivity_MembersInjector;
import com.rennomex.follow.viewmodel.ViewModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

public final class DaggerFollowComponent {
  private DaggerFollowComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class FollowComponentImpl implements FollowComponent {
    public final FollowComponentImpl followComponentImpl = this;

    /**
     * The component's only dependency source; every injected value is read from this object.
     */
    public final CoreComponent coreComponent;

    public FollowComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    @Override
    public void inject(SavedEventsActivity activity) {
      injectSavedEventsActivity(activity);
    }

    /**
     * Follows the same order as SavedEventsActivity_MembersInjector.injectMembers, but takes
     * values straight from coreComponent instead of providers. checkNotNullFromComponent throws if
     * the core component returns null, so injection stops at the first missing dependency and
     * later fields stay unset.
     */
    public final SavedEventsActivity injectSavedEventsActivity(SavedEventsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // The factory is not cached: each injection builds a new ViewModelFactory through
      // viewModelFactory().
      SavedEventsActivity_MembersInjector.injectFactory(instance, viewModelFactory());
      SavedEventsActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Assembles a ViewModelFactory from fourteen core-component values, each null-checked first;
     * the argument order must match the ViewModelFactory constructor's parameter order.
     */
    public ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects null immediately, so a null core component fails here rather than later in build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public FollowComponent build() {
      // Throws if coreComponent(...) was never called, because the component cannot resolve
      // anything without it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new FollowComponentImpl(coreComponent);
    }
  }
}
