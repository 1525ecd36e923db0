/*
 * Builds a WebComponent from a CoreComponent and uses it to fill in the dependencies of a
 * WebFragment. Callers go through builder(), set the CoreComponent, then call build(). The
 * resulting WebComponentImpl reads each dependency from the CoreComponent at injection time and
 * writes it into the fragment.
 */
package com.rennomex.web.dagger;

import com.rennomex.web.WebActivity;
import com.rennomex.web.WebFragment;

import dagger.internal.Preconditions;

import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DaggerWebComponent {
  private DaggerWebComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects null right away with a NullPointerException, so build() can only find this field
      // unset if this method was never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public WebComponent build() {
      // Throws IllegalStateException if coreComponent was never set, so a WebComponent is never
      // created without one.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new WebComponentImpl(coreComponent);
    }
  }

  public static final class WebComponentImpl implements WebComponent {
    public final CoreComponent coreComponent;

    public final WebComponentImpl self = this;

    public WebComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    @Override
    public void inject(WebFragment fragment) {
      injectFragment(fragment);
    }

    @Override
    public void inject(WebActivity activity) {
    }

    /**
     * Asks the CoreComponent for seven values on every call and passes each to a BaseFragment
     * setter. A null from the component fails with a NullPointerException at that step, and any
     * setters already run stay applied. Returns the same fragment it was given.
     */
    public final WebFragment injectFragment(WebFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }
  }
}
