/*
 * Builds the onboarding dependency component and uses it to fill the injectable fields of the
 * onboarding activities and fragments. A caller gets a Builder from builder(), must supply a
 * CoreComponent, may supply an OnboardingModule, and calls build() to get an
 * OnboardingComponentImpl. Each inject method sets the members shared by every activity or every
 * fragment first, then the members of the concrete screen. Almost every value comes from a fresh
 * call on the CoreComponent, wrapped in a null check. The OnboardingModule supplies only the
 * remote config for ProfilesFragment. Each screen gets its own OnboardingViewModelFactory, built
 * by createViewModelFactory from thirty CoreComponent provisions.
 */
package com.rennomex.onboarding.dagger;

import com.rennomex.onboarding.OnboardingGroundActivity;
import com.rennomex.onboarding.OnboardingGroundActivity_MembersInjector;
import com.rennomex.onboarding.OnboardingProfileActivity;
import com.rennomex.onboarding.OnboardingProfileActivity_MembersInjector;
import com.rennomex.onboarding.fragment.AccountFragment;
import com.rennomex.onboarding.fragment.AccountFragment_MembersInjector;
import com.rennomex.onboarding.fragment.EmailLoginFragment;
import com.rennomex.onboarding.fragment.EmailLoginFragment_MembersInjector;
import com.rennomex.onboarding.fragment.EmailSignUpFragment;
import com.rennomex.onboarding.fragment.EmailSignUpFragment_MembersInjector;
import com.rennomex.onboarding.fragment.InstitutionFragment;
import com.rennomex.onboarding.fragment.InstitutionFragment_MembersInjector;
import com.rennomex.onboarding.fragment.InterestsFragment;
import com.rennomex.onboarding.fragment.InterestsFragment_MembersInjector;
import com.rennomex.onboarding.fragment.IntroFragment;
import com.rennomex.onboarding.fragment.IntroFragment_MembersInjector;
import com.rennomex.onboarding.fragment.LoginFragment;
import com.rennomex.onboarding.fragment.LoginFragment_MembersInjector;
import com.rennomex.onboarding.fragment.MagicLinkLoginFragment;
import com.rennomex.onboarding.fragment.MagicLinkLoginFragment_MembersInjector;
import com.rennomex.onboarding.fragment.MagicLinkResultFragment;
import com.rennomex.onboarding.fragment.MagicLinkResultFragment_MembersInjector;
import com.rennomex.onboarding.fragment.ProfilesFragment;
import com.rennomex.onboarding.fragment.ProfilesFragment_MembersInjector;
import com.rennomex.onboarding.fragment.RedeemFragment;
import com.rennomex.onboarding.fragment.RedeemFragment_MembersInjector;
import com.rennomex.onboarding.fragment.SubscriptionOfferFragment;
import com.rennomex.onboarding.fragment.SubscriptionOfferFragment_MembersInjector;
import com.rennomex.onboarding.fragment.UserInfoFragment;
import com.rennomex.onboarding.fragment.UserInfoFragment_MembersInjector;
import com.rennomex.onboarding.model.OnboardingViewModelFactory;
import com.rennomex.onboarding.oidc.InstitutionOnboardingActivity;
import com.rennomex.onboarding.oidc.InstitutionOnboardingActivity_MembersInjector;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Outer holder for the Builder and the component implementation; the only public entry point is
 * the static builder() method.
 */
@SuppressWarnings("nullness")
public final class DaggerOnboardingComponent {
  /**
   * Private so the class cannot be instantiated; callers always go through builder().
   */
  private DaggerOnboardingComponent() {
  }

  /**
   * Each call returns a new Builder with both dependency fields null, so separate builders never
   * share configuration.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs; the setters return this so calls can be chained and finished
   * with build().
   */
  public static final class Builder {
    /**
     * Required input; build() fails if it is still null. It is public, so it can also be assigned
     * directly, skipping the setter's null check.
     */
    public CoreComponent coreComponent;

    /**
     * Optional input; build() fills it with a default OnboardingModule when it is still null.
     */
    public OnboardingModule onboardingModule;

    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException at once, before the field changes. Calling the
     * setter again replaces the earlier module, so the last call wins.
     */
    public Builder onboardingModule(OnboardingModule onboardingModule) {
      this.onboardingModule = Preconditions.checkNotNull(onboardingModule);
      return this;
    }

    /**
     * Accepted so callers can chain it like the other setters; a null argument still throws, even
     * though nothing is kept.
     */
    public Builder institutionModule(InstitutionModule institutionModule) {
      // The module has no bindings in use; it is only checked for null.
      Preconditions.checkNotNull(institutionModule);
      return this;
    }

    /**
     * Null is rejected here with a NullPointerException, so build() can only fail on coreComponent
     * when this setter was never called.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Validates the inputs and creates the component; calling it more than once returns a separate
     * component each time.
     */
    public OnboardingComponent build() {
      // Throws an IllegalStateException naming CoreComponent when no core component was set, so a
      // misconfigured builder fails here and not at the first inject call.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      // The default is written back into the builder field, so a second build() on the same
      // builder reuses it: two calls without onboardingModule(...) give two components that share
      // one OnboardingModule instance.
      if (onboardingModule == null) {
        this.onboardingModule = new OnboardingModule();
      }
      // Arguments go module first, then core component, matching the constructor's parameter
      // order.
      return new OnboardingComponentImpl(onboardingModule, coreComponent);
    }
  }

  /**
   * Component implementation: keeps the two inputs and resolves every injected value on demand, so
   * it caches nothing between inject calls.
   */
  public static final class OnboardingComponentImpl implements OnboardingComponent {
    /**
     * Source of nearly every injected value. Each inject call asks it again for each member, so
     * whether two screens share an object depends on how the CoreComponent provides it.
     */
    public final CoreComponent coreComponent;

    public final OnboardingComponentImpl self = this;

    /**
     * Read by a single method, inject(ProfilesFragment), to supply its remote config.
     */
    public final OnboardingModule onboardingModule;

    /**
     * Stores its arguments without checking them; through the Builder both are already non-null,
     * because build() checks coreComponent and defaults the module.
     */
    public OnboardingComponentImpl(OnboardingModule onboardingModule, CoreComponent coreComponent) {
      this.onboardingModule = onboardingModule;
      this.coreComponent = coreComponent;
    }

    /**
     * Same seven BaseActivity members, in the same order, as injectOnboardingGroundActivity,
     * followed only by the view model factory; it has no growth book or landing screen provider.
     */
    @Override
    public void inject(OnboardingProfileActivity activity) {
      // checkNotNullFromComponent throws a NullPointerException when a CoreComponent provision
      // returns null. Members are set one at a time, so a failure partway leaves the earlier
      // fields of the activity already injected.
      BaseActivity_MembersInjector.injectPreferences(activity, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(activity, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(activity, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // createViewModelFactory builds a new factory on every call, so this activity does not share
      // its factory with any of its fragments.
      OnboardingProfileActivity_MembersInjector.injectViewModelFactory(activity, createViewModelFactory());
    }

    /**
     * Base fragment members first through the shared helper, then the fragment's own view model
     * factory and remote config.
     */
    @Override
    public void inject(ProfilesFragment fragment) {
      injectBaseFragment(fragment);
      // The factory is built after the seven base members are set; if one of its thirty provisions
      // is null, the base members stay injected and the remote config is never set.
      ProfilesFragment_MembersInjector.injectViewModelFactory(fragment, createViewModelFactory());
      // The only binding taken from the OnboardingModule. A static method receives the module
      // instance and produces the value, so the default module from build() is used when none was
      // given.
      ProfilesFragment_MembersInjector.injectRemoteConfig(fragment, OnboardingModule_ProvidesRemoteConfigFactory.providesRemoteConfig(onboardingModule));
    }

    /**
     * Needs only the base fragment members and a view model factory, so it uses the shared helper
     * instead of a dedicated inject method.
     */
    @Override
    public void inject(UserInfoFragment fragment) {
      injectBaseFragment(fragment);
      UserInfoFragment_MembersInjector.injectViewModelFactory(fragment, createViewModelFactory());
    }

    /**
     * Sets the seven members declared on BaseFragment, in the same order the per-fragment inject
     * methods use. The parameter type means ProfilesFragment and UserInfoFragment must both be
     * BaseFragment subclasses for the two calls above to compile.
     */
    private void injectBaseFragment(vc.ucic.subviews.BaseFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
    }

    /**
     * Delegates to a public method that does the work and returns the same instance; the return
     * value is not needed here.
     */
    @Override
    public void inject(OnboardingGroundActivity activity) {
      injectOnboardingGroundActivity(activity);
    }

    /**
     * Delegates like the ground activity method; the returned instance is dropped.
     */
    @Override
    public void inject(InstitutionOnboardingActivity activity) {
      injectInstitutionOnboardingActivity(activity);
    }

    /**
     * Delegates to injectEmailLoginFragment, which also sets the email login and coroutine scope
     * members.
     */
    @Override
    public void inject(EmailLoginFragment fragment) {
      injectEmailLoginFragment(fragment);
    }

    /**
     * Delegates to injectEmailSignUpFragment, which injects the same members as the email login
     * path.
     */
    @Override
    public void inject(EmailSignUpFragment fragment) {
      injectEmailSignUpFragment(fragment);
    }

    /**
     * Delegates to injectIntroFragment; the remaining fragment overloads from here down follow
     * this same delegate-and-drop-result form.
     */
    @Override
    public void inject(IntroFragment fragment) {
      injectIntroFragment(fragment);
    }

    @Override
    public void inject(LoginFragment fragment) {
      injectLoginFragment(fragment);
    }

    @Override
    public void inject(InstitutionFragment fragment) {
      injectInstitutionFragment(fragment);
    }

    @Override
    public void inject(InterestsFragment fragment) {
      injectInterestsFragment(fragment);
    }

    @Override
    public void inject(RedeemFragment fragment) {
      injectRedeemFragment(fragment);
    }

    @Override
    public void inject(SubscriptionOfferFragment fragment) {
      injectSubscriptionOfferFragment(fragment);
    }

    @Override
    public void inject(AccountFragment fragment) {
      injectAccountFragment(fragment);
    }

    @Override
    public void inject(MagicLinkLoginFragment fragment) {
      injectMagicLinkLoginFragment(fragment);
    }

    @Override
    public void inject(MagicLinkResultFragment fragment) {
      injectMagicLinkResultFragment(fragment);
    }

    /**
     * Sets the seven BaseActivity members, then three of this activity's own; returns the same
     * instance it received.
     */
    public final OnboardingGroundActivity injectOnboardingGroundActivity(
        OnboardingGroundActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // A new view model factory is created for this activity; the two provisions after it are
      // read only if all thirty factory provisions were non-null.
      OnboardingGroundActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      // The growth book provision also feeds the view model factory, but it is requested again
      // here, so the activity and its factory share it only if the CoreComponent returns the same
      // object.
      OnboardingGroundActivity_MembersInjector.injectGrowthBook(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
      // The landing screen content provider is likewise requested both here and inside the view
      // model factory.
      OnboardingGroundActivity_MembersInjector.injectLandingScreenContentProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLandingScreenContentProvider()));
      return instance;
    }

    /**
     * Same BaseActivity members as the other activities, plus a view model factory; nothing else
     * is injected for this activity.
     */
    public final InstitutionOnboardingActivity injectInstitutionOnboardingActivity(
        InstitutionOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InstitutionOnboardingActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Base fragment members, then the view model factory and four email-login members; returns the
     * same instance.
     */
    public final EmailLoginFragment injectEmailLoginFragment(EmailLoginFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EmailLoginFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      // Paid feature storage and the local preferences repository are also passed into the view
      // model factory, but each is fetched again here with a separate provision call.
      EmailLoginFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      EmailLoginFragment_MembersInjector.injectLocalPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()));
      // The CoreComponent method is provideEmailLoginService, while the field set is the email
      // login provider; the two names refer to one value.
      EmailLoginFragment_MembersInjector.injectEmailLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideEmailLoginService()));
      EmailLoginFragment_MembersInjector.injectCoroutineScopeProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      return instance;
    }

    /**
     * Injects exactly the same extra members, in the same order, as injectEmailLoginFragment, so a
     * change to one of the two lists usually needs the same change in the other.
     */
    public final EmailSignUpFragment injectEmailSignUpFragment(EmailSignUpFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EmailSignUpFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      EmailSignUpFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      EmailSignUpFragment_MembersInjector.injectLocalPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()));
      EmailSignUpFragment_MembersInjector.injectEmailLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideEmailLoginService()));
      EmailSignUpFragment_MembersInjector.injectCoroutineScopeProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      return instance;
    }

    /**
     * Only the base fragment members and a view model factory.
     */
    public final IntroFragment injectIntroFragment(IntroFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      IntroFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Unlike the other fragments, the login provider is set before the view model factory, so a
     * null login provider stops injection before any factory is built.
     */
    public final LoginFragment injectLoginFragment(LoginFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      LoginFragment_MembersInjector.injectLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLoginProvider()));
      LoginFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      LoginFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      // App preferences come from provideAppPreferences, a different provision from the
      // providePreferences value set on the base fragment.
      LoginFragment_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()));
      return instance;
    }

    /**
     * Only the base fragment members and a view model factory.
     */
    public final InstitutionFragment injectInstitutionFragment(InstitutionFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InstitutionFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Only the base fragment members and a view model factory.
     */
    public final InterestsFragment injectInterestsFragment(InterestsFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InterestsFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Only the base fragment members and a view model factory.
     */
    public final RedeemFragment injectRedeemFragment(RedeemFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      RedeemFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Only the base fragment members and a view model factory.
     */
    public final SubscriptionOfferFragment injectSubscriptionOfferFragment(
        SubscriptionOfferFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SubscriptionOfferFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Paid feature storage is injected before the view model factory here, then the callback
     * manager and multiplatform environment after it.
     */
    public final AccountFragment injectAccountFragment(AccountFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      AccountFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      AccountFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      // The CoreComponent method is provideCallbackManager; on the fragment side the member is
      // named for a Facebook callback manager.
      AccountFragment_MembersInjector.injectFacebookCallbackManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideCallbackManager()));
      AccountFragment_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Base members, then paid feature storage, the email login service and a view model factory;
     * returns the same instance.
     */
    public final MagicLinkLoginFragment injectMagicLinkLoginFragment(MagicLinkLoginFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      MagicLinkLoginFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      MagicLinkLoginFragment_MembersInjector.injectEmailLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideEmailLoginService()));
      MagicLinkLoginFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Same members and order as injectMagicLinkLoginFragment.
     */
    public final MagicLinkResultFragment injectMagicLinkResultFragment(MagicLinkResultFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      MagicLinkResultFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      MagicLinkResultFragment_MembersInjector.injectEmailLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideEmailLoginService()));
      MagicLinkResultFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Java evaluates the thirty arguments left to right, so the first provision that returns null
     * throws a NullPointerException before the constructor runs and no factory exists. Every call
     * queries all thirty provisions and builds a new factory, even for screens whose view models
     * may use only a few of them.
     */
    public OnboardingViewModelFactory createViewModelFactory() {
      return new OnboardingViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.provideGuestLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.provideSocialLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesAnalyticsRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesEditionFeedsRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesOnboardingRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.provideTokenProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesLandingScreenContentProvider()));
    }
  }
}
