/*
 * Builds the dependency graph for the referral screens from a CoreComponent. The Builder takes and
 * checks the core component, build() wraps it in ReferralComponentImpl, and each inject call then
 * fills an activity's fields. Every dependency is fetched from the core component at the moment of
 * injection and passed through checkNotNullFromComponent, so a core method that returns null fails
 * with a NullPointerException during inject rather than later inside the activity. All three
 * activities receive the same seven base fields and then their own extras, and each gets a newly
 * built ReferralModelFactory.
 */
package com.rennomex.referral.dagger;

import com.rennomex.referral.ReferralActivity;
import com.rennomex.referral.ReferralActivity_MembersInjector;
import com.rennomex.referral.RecommendSettingsActivity;
import com.rennomex.referral.RecommendSettingsActivity_MembersInjector;
import com.rennomex.referral.ReferralSettingsActivity;
import com.rennomex.referral.ReferralSettingsActivity_MembersInjector;
import com.rennomex.referral.viewmodel.ReferralModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

public final class DaggerReferralComponent {
  /**
   * Private, so the class is reached only through builder().
   */
  private DaggerReferralComponent() {
  }

  /**
   * Returns a new Builder on every call, so two components can be built from different core
   * components without sharing state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until coreComponent(...) is called; build() refuses to proceed while it is still null.
     */
    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Rejects a null argument at once with a NullPointerException from checkNotNull; a second call
     * replaces the earlier value. Returning this allows chaining, as in
     * builder().coreComponent(core).build().
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public ReferralComponent build() {
      // Throws IllegalStateException naming CoreComponent if the setter was never called. Each
      // build() creates a new component, so calling it twice gives two separate graphs over the
      // same core component.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ReferralComponentImpl(coreComponent);
    }
  }

  public static final class ReferralComponentImpl implements
      ReferralComponent {
    /**
     * Sole source of every dependency; nothing is cached in this class, so each injection queries
     * the core component again.
     */
    public final CoreComponent coreComponent;

    public final ReferralComponentImpl self;

    public ReferralComponentImpl(CoreComponent coreComponent) {
      this.self = this;
      this.coreComponent = coreComponent;

    }

    /**
     * Delegates to injectRecommendSettings and ignores the activity it returns.
     */
    @Override
    public void inject(RecommendSettingsActivity activity) {
      injectRecommendSettings(activity);
    }

    @Override
    public void inject(ReferralSettingsActivity activity) {
      injectReferralSettings(activity);
    }

    /**
     * Sets the same seven base fields as the other two paths, written inline, then a view-model
     * factory built only for this activity. Each null check runs just before its own field is set,
     * so a null from the core component stops injection partway, with the earlier fields already
     * assigned.
     */
    @Override
    public void inject(ReferralActivity activity) {
      BaseActivity_MembersInjector.injectPreferences(activity, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(activity, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(activity, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ReferralActivity_MembersInjector.injectViewModelFactory(activity, createReferralModelFactory());
    }

    /**
     * Fills the base fields, then three extras: a fresh view-model factory, a logger and
     * coroutines. Returns the same activity it was given.
     */
    public final ReferralSettingsActivity injectReferralSettings(
        ReferralSettingsActivity activity) {

      BaseActivity_MembersInjector.injectPreferences(activity, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));

      BaseActivity_MembersInjector.injectConfig(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));

      BaseActivity_MembersInjector.injectApi(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));

      BaseActivity_MembersInjector.injectLogger(activity, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));

      BaseActivity_MembersInjector.injectNavigation(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));

      BaseActivity_MembersInjector.injectJobLauncher(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));

      BaseActivity_MembersInjector.injectSecurityKeyProvider(activity, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));

      ReferralSettingsActivity_MembersInjector.injectViewModelFactory(activity, createReferralModelFactory());

      // The logger is requested from the core component a second time for this activity's own
      // field, separately from the base logger set above.
      ReferralSettingsActivity_MembersInjector.injectMultiplatformLogger(activity, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));

      ReferralSettingsActivity_MembersInjector.injectMultiplatformCoroutines(activity, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));

      return activity;
    }

    /**
     * Fills the base fields, a fresh view-model factory and the beta-membership value, then
     * returns the activity it was given.
     */
    public final RecommendSettingsActivity injectRecommendSettings(
        RecommendSettingsActivity activity) {

      BaseActivity_MembersInjector.injectPreferences(activity, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));

      BaseActivity_MembersInjector.injectConfig(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));

      BaseActivity_MembersInjector.injectApi(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));

      BaseActivity_MembersInjector.injectLogger(activity, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));

      BaseActivity_MembersInjector.injectNavigation(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));

      BaseActivity_MembersInjector.injectJobLauncher(activity, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));

      BaseActivity_MembersInjector.injectSecurityKeyProvider(activity, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));

      RecommendSettingsActivity_MembersInjector.injectViewModelFactory(activity, createReferralModelFactory());

      RecommendSettingsActivity_MembersInjector.injectBetaMembership(activity, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));

      return activity;
    }

    /**
     * Builds a new ReferralModelFactory on every call from 20 core-component values, null-checked
     * left to right, so the first null aborts construction with a NullPointerException and the
     * later values are never requested. Because every inject path calls this, no two injected
     * activities share a factory instance.
     */
    public ReferralModelFactory createReferralModelFactory() {
      return new ReferralModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.provideGuestLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
    }
  }
}
