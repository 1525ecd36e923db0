package vc.ucic.profile.dagger;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.profile.ProfileNotificationsActivity;
import vc.ucic.profile.ProfileNotificationsActivity_MembersInjector;
import vc.ucic.profile.model.ProfileViewModelFactory;

/**
 * Entry point for the profile component. It cannot run without a CoreComponent, which supplies
 * every dependency used here.
 */
public final class DaggerProfileComponent {
  private DaggerProfileComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * A null argument fails at once, before build() is reached.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Throws if coreComponent was never set, so a missing dependency surfaces here and not later
     * during injection.
     */
    public ProfileComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ProfileComponentImpl(coreComponent);
    }
  }

  /**
   * Holds no providers of its own; each injection asks coreComponent again for every value.
   */
  public static final class ProfileComponentImpl implements ProfileComponent {
    public final CoreComponent coreComponent;

    public final ProfileComponentImpl profileComponentImpl = this;

    public ProfileComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    @Override
    public void inject(ProfileNotificationsActivity activity) {
      injectProfileNotificationsActivity(activity);
    }

    /**
     * Every value from coreComponent goes through checkNotNullFromComponent, so an injection slot
     * never silently receives null. Returns the same instance it was given.
     */
    public final ProfileNotificationsActivity injectProfileNotificationsActivity(
        ProfileNotificationsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ProfileNotificationsActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Creates a new ProfileViewModelFactory on every call, so two injected activities never share
     * one. The eleven arguments have to stay in the order of the ProfileViewModelFactory
     * constructor.
     */
    public ProfileViewModelFactory createViewModelFactory() {
      return new ProfileViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }
  }
}
