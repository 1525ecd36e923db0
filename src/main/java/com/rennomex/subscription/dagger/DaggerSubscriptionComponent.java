/*
 * Builds the subscription feature's injector from a CoreComponent and an optional
 * RemoteConfigModule, then fills the dependency fields of the subscription screens and the
 * registration intro fragment. Callers chain builder(), coreComponent(...), optionally
 * remoteConfigModule(...), then build(), and pass each new screen instance to the matching inject
 * overload. SubscriptionComponentImpl keeps only the two references given to the builder. Every
 * dependency is asked of coreComponent again on each injection, so whether screens share an object
 * depends wholly on how coreComponent provides it. Each screen that takes a
 * SubscriptionViewModelFactory gets one newly built by subscriptionViewModelFactory().
 */
package com.rennomex.subscription.dagger;

import com.rennomex.subscription.FreeTrialActivity;
import com.rennomex.subscription.FreeTrialActivity_MembersInjector;
import com.rennomex.subscription.StoryPaywallActivity;
import com.rennomex.subscription.StoryPaywallActivity_MembersInjector;
import com.rennomex.subscription.SubscriptionDetailsFragment;
import com.rennomex.subscription.SubscriptionOptionsActivity;
import com.rennomex.subscription.SubscriptionOptionsActivity_MembersInjector;
import com.rennomex.subscription.SubscriptionProfileActivity;
import com.rennomex.subscription.SubscriptionProfileActivity_MembersInjector;
import com.rennomex.subscription.SubscriptionRegistrationActivity;
import com.rennomex.subscription.SubscriptionRegistrationActivity_MembersInjector;
import com.rennomex.subscription.SubscriptionWinBackActivity;
import com.rennomex.subscription.SubscriptionWinBackActivity_MembersInjector;
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment;
import com.rennomex.subscription.fragment.SubscriptionRegistrationIntroFragment_MembersInjector;
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.dagger.RemoteConfigModule;
import vc.ucic.dagger.RemoteConfigModule_ProvidesRemoteConfigFactory;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSubscriptionComponent {
  // Private, so a component can only be obtained through builder().
  private DaggerSubscriptionComponent() {
  }

  // Returns a new, empty Builder on each call, so components made from separate builders share no
  // builder state.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the component's inputs before build(). Setters return this for chaining, and a second
  // call to the same setter replaces the earlier value.
  public static final class Builder {
    /**
     * Required input. It stays null until coreComponent(...) is called, and build() refuses to run
     * while it is null.
     */
    public CoreComponent component;

    private Builder() {
    }

    public Builder coreComponent(CoreComponent component) {
      // Rejects null at once with a NullPointerException, so a missing CoreComponent is caught
      // here rather than at injection time.
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Only the registration screen reads the remote config, so only its injector sets the module.
     */
    private RemoteConfigModule remoteConfigModule;

    /**
     * Optional: build() succeeds without it, but inject(SubscriptionRegistrationActivity) then
     * throws a NullPointerException when it checks the module.
     */
    public Builder remoteConfigModule(RemoteConfigModule remoteConfigModule) {
      this.remoteConfigModule = Preconditions.checkNotNull(remoteConfigModule);
      return this;
    }

    public SubscriptionComponent build() {
      // Throws IllegalStateException if coreComponent(...) was never called. remoteConfigModule is
      // not checked, so it may be passed on as null.
      Preconditions.checkBuilderRequirement(component, CoreComponent.class);
      // Each build() call makes a new, independent component from the builder's current values.
      return new SubscriptionComponentImpl(component, remoteConfigModule);
    }
  }

  // Holds the two builder inputs and performs injection. Each inject overload writes a screen's
  // fields through that screen's members injector, pulling values from coreComponent at call time.
  public static final class SubscriptionComponentImpl implements SubscriptionComponent {
    public final SubscriptionComponentImpl self = this;

    /**
     * Source of every dependency this component injects. It is queried again on each injection,
     * not cached here.
     */
    public final CoreComponent coreComponent;

    public final RemoteConfigModule remoteConfigModule;

    /**
     * Stores the arguments as given. The builder has already checked that the CoreComponent is
     * non-null, while remoteConfigModule may be null.
     */
    public SubscriptionComponentImpl(CoreComponent coreComponentParam, RemoteConfigModule remoteConfigModule) {
      this.coreComponent = coreComponentParam;
      this.remoteConfigModule = remoteConfigModule;
    }

    @Override
    public void inject(SubscriptionRegistrationActivity instance) {
      // checkNotNullFromComponent throws a NullPointerException if a CoreComponent provision
      // method returns null. Injection stops at the first such value, and fields set before that
      // point stay set.
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // The factory is built anew here, not reused from another screen's injection.
      SubscriptionRegistrationActivity_MembersInjector.injectViewModelFactory(instance, subscriptionViewModelFactory());
      // This is the only place remoteConfigModule is read. If the builder never received a module,
      // checkNotNull throws a NullPointerException after all earlier fields of the activity have
      // already been set.
      SubscriptionRegistrationActivity_MembersInjector.injectRemoteConfig(instance, RemoteConfigModule_ProvidesRemoteConfigFactory.providesRemoteConfig(Preconditions.checkNotNull(remoteConfigModule)));
    }

    @Override
    public void inject(SubscriptionRegistrationIntroFragment instance) {
      // The fragment goes through BaseFragment_MembersInjector, whose logger setter is
      // injectMultiplatformLogger rather than the activity-side injectLogger. Both are fed by
      // providseMultiplatformLogger.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // Besides the base fields, this fragment also receives the login provider and paid feature
      // storage straight from coreComponent.
      SubscriptionRegistrationIntroFragment_MembersInjector.injectLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLoginProvider()));
      SubscriptionRegistrationIntroFragment_MembersInjector.injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactory());
      SubscriptionRegistrationIntroFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
    }

    @Override
    public void inject(FreeTrialActivity freeTrialActivity) {
      // Delegates to injectFreeTrial. The returned instance is the same object and is discarded.
      injectFreeTrial(freeTrialActivity);
    }

    @Override
    public void inject(SubscriptionOptionsActivity subscriptionOptionsActivity) {
      injectSubscriptionOptions(subscriptionOptionsActivity);
    }

    @Override
    public void inject(SubscriptionDetailsFragment subscriptionDetailsFragment) {
    }

    @Override
    public void inject(SubscriptionProfileActivity subscriptionProfileActivity) {
      injectSubscriptionProfile(subscriptionProfileActivity);
    }

    @Override
    public void inject(SubscriptionWinBackActivity subscriptionWinBackActivity) {
      injectSubscriptionWinBack(subscriptionWinBackActivity);
    }

    @Override
    public void inject(StoryPaywallActivity storyPaywallActivity) {
      injectStoryPaywall(storyPaywallActivity);
    }

    /**
     * Sets the seven BaseActivity fields first, then the screen's own ones. The logger is fetched
     * twice from coreComponent, once for the base field and once for the screen's own field.
     * Returns the same instance it was given.
     */
    public final SubscriptionOptionsActivity injectSubscriptionOptions(
        SubscriptionOptionsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SubscriptionOptionsActivity_MembersInjector.injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactory());
      SubscriptionOptionsActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      SubscriptionOptionsActivity_MembersInjector.injectMultiplatformCoroutines(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
      return instance;
    }

    /**
     * Builds a new factory on every call from a long list of coreComponent provisions, each
     * null-checked in argument order. Injecting the registration activity and then the options
     * screen, for example, creates two separate factories. A null from any provision aborts the
     * call before the constructor runs.
     */
    public SubscriptionViewModelFactory subscriptionViewModelFactory() {
      return new SubscriptionViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.providePlatform()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.provideGuestLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesAnalyticsRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesEditionFeedsRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesOnboardingRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.provideEmailLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.provideSocialLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesLandingScreenContentProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesPaywallInitializer()));
    }

    /**
     * The profile screen gets only the base activity fields plus a fresh view model factory.
     * Returns the same instance it was given.
     */
    public final SubscriptionProfileActivity injectSubscriptionProfile(
        SubscriptionProfileActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SubscriptionProfileActivity_MembersInjector.injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactory());
      return instance;
    }

    /**
     * Writes the same set of fields as injectSubscriptionProfile, but through the win-back
     * screen's own members injector.
     */
    public final SubscriptionWinBackActivity injectSubscriptionWinBack(
        SubscriptionWinBackActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SubscriptionWinBackActivity_MembersInjector.injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactory());
      return instance;
    }

    /**
     * The free-trial screen skips BaseActivity_MembersInjector entirely and receives four fields.
     * Its preferences come from provideAppPreferences, not from providePreferences as on the
     * base-activity screens.
     */
    public final FreeTrialActivity injectFreeTrial(FreeTrialActivity instance) {
      FreeTrialActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      FreeTrialActivity_MembersInjector.injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactory());
      FreeTrialActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      FreeTrialActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()));
      return instance;
    }

    /**
     * Like injectFreeTrial but without a logger: navigation, a fresh view model factory and app
     * preferences.
     */
    public final StoryPaywallActivity injectStoryPaywall(StoryPaywallActivity instance) {
      StoryPaywallActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      StoryPaywallActivity_MembersInjector.injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactory());
      StoryPaywallActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()));
      return instance;
    }
  }
}
