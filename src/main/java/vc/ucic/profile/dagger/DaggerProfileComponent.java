/*
 * Implements ProfileComponent by pulling the dependencies of the profile screens out of a single
 * CoreComponent. A Builder must receive that CoreComponent before build(), which wraps it in
 * ProfileComponentImpl. Each inject method then reads the needed values from the CoreComponent at
 * call time, null-checks them and writes them through the static setters of the matching
 * MembersInjector classes. Most screens built on BaseActivity or BaseFragment get the shared base
 * fields first, then their own extras. ProfileViewModelFactory is not taken from CoreComponent but
 * assembled by createViewModelFactory from thirteen CoreComponent values.
 */
package vc.ucic.profile.dagger;

import vc.ucic.BaseActivity;
import vc.ucic.profile.AvatarBottomSheetFragment;
import vc.ucic.profile.BioBottomScheetFragment;
import vc.ucic.profile.BioBottomScheetFragment_MembersInjector;
import vc.ucic.profile.NotificationSettingsFragment;
import vc.ucic.profile.NotificationSettingsFragment_MembersInjector;
import vc.ucic.profile.PasswordBottomSheetFragment;
import vc.ucic.profile.PasswordBottomSheetFragment_MembersInjector;
import vc.ucic.profile.ProfileEditAvatarActivity;
import vc.ucic.profile.UserNameBottomScheetFragment;
import vc.ucic.profile.subviews.ConnectedAccountsFragment;
import vc.ucic.profile.subviews.ConnectedAccountsFragment_MembersInjector;
import vc.ucic.profile.subviews.ProfileEditAvatarFragment;
import vc.ucic.profile.subviews.ProfileEditAvatarFragment_MembersInjector;
import vc.ucic.subviews.BaseFragment;
import vc.ucic.subviews.BaseFragment_MembersInjector;
import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.profile.ProfileNotificationsActivity;
import vc.ucic.profile.ProfileNotificationsActivity_MembersInjector;
import vc.ucic.profile.model.ProfileViewModelFactory;

public final class DaggerProfileComponent {
  /**
   * The constructor is private: the class only hosts builder() and the nested types and is never
   * instantiated.
   */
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
     * Rejects null at once, so a missing core component is caught when it is set rather than later
     * at build.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Fails if coreComponent was never set, so every ProfileComponentImpl holds a non-null
     * CoreComponent. The builder keeps its reference, so calling build() twice yields two
     * components sharing the same CoreComponent.
     */
    public ProfileComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ProfileComponentImpl(coreComponent);
    }
  }

  /**
   * Holds no cached dependencies: every inject call goes back to coreComponent, so values are
   * fetched per injection and reflect whatever that component returns at the time.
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
     * Sets the same seven base fields as injectBaseActivity, in the same order, then a freshly
     * created ProfileViewModelFactory. checkNotNullFromComponent throws NullPointerException if
     * any core method returns null, leaving the later fields unset. Returns the instance it was
     * given.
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
     * ProfileEditAvatarActivity receives only the base activity fields; nothing specific to it is
     * injected here.
     */
    @Override
    public void inject(ProfileEditAvatarActivity activity) {
      injectBaseActivity(activity);
    }

    /**
     * Base fragment fields are written before the view model factory. Each fragment gets its own
     * factory instance because createViewModelFactory builds a new one per call.
     */
    @Override
    public void inject(NotificationSettingsFragment fragment) {
      injectBaseFragment(fragment);
      NotificationSettingsFragment_MembersInjector.injectViewModelFactory(fragment, createViewModelFactory());
    }

    /**
     * Adds a coroutine scope provider and the user remote repository after the base fragment
     * fields.
     */
    @Override
    public void inject(ProfileEditAvatarFragment fragment) {
      injectBaseFragment(fragment);
      ProfileEditAvatarFragment_MembersInjector.injectCoroutineScopeProvider(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      ProfileEditAvatarFragment_MembersInjector.injectUserRemoteRepository(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()));
    }

    /**
     * Shares the base fields and the coroutine scope provider with ProfileEditAvatarFragment, but
     * takes an HTTP client configurator instead of the user repository.
     */
    @Override
    public void inject(ConnectedAccountsFragment fragment) {
      injectBaseFragment(fragment);
      ConnectedAccountsFragment_MembersInjector.injectCoroutineScopeProvider(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      ConnectedAccountsFragment_MembersInjector.injectHttpClientConfigurator(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()));
    }

    /** The avatar and user-name sheets have no injected fields. */
    @Override
    public void inject(AvatarBottomSheetFragment fragment) {
    }

    @Override
    public void inject(UserNameBottomScheetFragment fragment) {
    }

    /**
     * These bottom sheets skip the base fragment fields entirely; the bio sheet gets only
     * preferences.
     */
    @Override
    public void inject(BioBottomScheetFragment fragment) {
      BioBottomScheetFragment_MembersInjector.injectPreferences(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
    }

    /**
     * Gets preferences plus the environment value, and nothing else.
     */
    @Override
    public void inject(PasswordBottomSheetFragment fragment) {
      PasswordBottomSheetFragment_MembersInjector.injectPreferences(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      PasswordBottomSheetFragment_MembersInjector.injectEnvironment(fragment, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
    }

    private void injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
    }

    /**
     * Differs from injectBaseActivity in order (navigation before api) and in using the logger
     * setter injectMultiplatformLogger. The set of seven core values is the same.
     */
    private void injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
    }

    /**
     * Arguments go by position to the ProfileViewModelFactory constructor, so their order must
     * track its parameter list. All thirteen are null-checked before construction, and each call
     * produces a fresh factory.
     */
    public ProfileViewModelFactory createViewModelFactory() {
      return new ProfileViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
    }
  }
}
