/*
 * Builds the share component from a CoreComponent and uses it to inject ShareActivity. Builder
 * collects the single required dependency, and build checks that it was set and wraps it in
 * ShareComponentImpl. Each inject call then asks the CoreComponent for all eight values again and
 * rejects any null it returns.
 */
package com.rennomex.share.dagger;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rennomex.share.ShareActivity;
import com.rennomex.share.ShareActivity_MembersInjector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerShareComponent {
  private DaggerShareComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Null is rejected here at once with a NullPointerException. A later failure in build can
      // therefore only mean this setter was never called.
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public ShareComponent build() {
      // This throws if coreComponent was never supplied, so build cannot return a component
      // without its parent.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ShareComponentImpl(coreComponent);
    }
  }

  private static final class ShareComponentImpl implements ShareComponent {
    private final CoreComponent coreComponent;

    private final ShareComponentImpl shareComponentImpl = this;

    ShareComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    @Override
    public void inject(ShareActivity activity) {
      injectShareActivity(activity);
    }

    @CanIgnoreReturnValue
    private ShareActivity injectShareActivity(ShareActivity instance) {
      // Every value is fetched from coreComponent on each injection and checked for null, failing
      // with an error that points at the component method. Base-class fields go in first and the
      // environment last, matching ShareActivity_MembersInjector.injectMembers.
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ShareActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }
  }
}
