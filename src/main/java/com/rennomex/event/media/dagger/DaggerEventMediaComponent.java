package com.rennomex.event.media.dagger;

import com.rennomex.event.media.MediaActivity;
import com.rennomex.event.media.MediaActivity_MembersInjector;

import dagger.internal.Preconditions;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

/**
 * Builds the event media component on top of a core component, which is the sole source of every
 * injected value.
 */
public final class DaggerEventMediaComponent {
  private DaggerEventMediaComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejects a null core component right away, so the failure surfaces at the setter call and
      // not later at build.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public EventMediaComponent build() {
      // Throws if the core component setter was never called, because every injection below reads
      // from it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new EventMediaComponentImpl(coreComponent);
    }
  }

  public static final class EventMediaComponentImpl implements EventMediaComponent {
    /**
     * Self reference kept as a field; nothing shown reads it.
     */
    public final EventMediaComponentImpl eventMediaComponentImpl = this;

    public final CoreComponent coreComponent;

    public EventMediaComponentImpl(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public void inject(MediaActivity mediaActivity) {
      injectMediaActivity(mediaActivity);
    }

    /**
     * Each value from the core component is null-checked, so a provision method that returns null
     * fails here with an error naming the component.
     */
    public final MediaActivity injectMediaActivity(MediaActivity instance) {
      BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      // The provision method name is spelled as the core component declares it and must match
      // exactly.
      BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      // The environment is set last, after the inherited fields, the same order the members
      // injector follows.
      MediaActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }
  }
}
