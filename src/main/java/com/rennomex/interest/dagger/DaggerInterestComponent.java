/*
 * Builds the dependencies for the interest screens by taking each object from one CoreComponent
 * and writing it into activity and fragment fields. A caller gets a Builder, supplies the
 * CoreComponent, and calls build. The resulting InterestComponentImpl sends each typed inject call
 * to a helper. For all targets except the bottom sheet, that helper first fills the members
 * declared by the target's base class through the BaseActivity, BaseDragActivity or BaseFragment
 * injectors, then the target's own members. Every provision result passes through Dagger's null
 * check, so a CoreComponent returning null makes injection throw instead of leaving a null field.
 */
package com.rennomex.interest.dagger;

import com.rennomex.interest.InterestActivity;
import com.rennomex.interest.InterestActivity_MembersInjector;
import com.rennomex.interest.InterestFragment;
import com.rennomex.interest.InterestFragment_MembersInjector;
import com.rennomex.interest.InterestIssuesFragment;
import com.rennomex.interest.InterestIssuesFragment_MembersInjector;
import com.rennomex.interest.InterestProfileBottomSheetFragment;
import com.rennomex.interest.InterestProfileBottomSheetFragment_MembersInjector;
import com.rennomex.interest.InterestProfileActvity;
import com.rennomex.interest.InterestProfileActvity_MembersInjector;
import com.rennomex.interest.InterestProfileFragment;
import com.rennomex.interest.InterestProfileFragment_MembersInjector;
import com.rennomex.interest.LocalInterestProfileActivity;
import com.rennomex.interest.LocalInterestProfileActivity_MembersInjector;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Holds no state and cannot be instantiated; the static builder method is the only way to obtain a
 * component.
 */
public final class DaggerInterestComponent {
  private DaggerInterestComponent() {}

  /**
   * Returns a new Builder on each call, so separately built components never share builder state;
   * the CoreComponent must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Implements InterestComponent on top of a single CoreComponent and caches nothing itself, so
   * each injection asks the CoreComponent again for every dependency; whether two injections
   * receive the same instance depends entirely on what the CoreComponent returns.
   */
  public static final class InterestComponentImpl implements InterestComponent {
    /**
     * Set once by the constructor and never reassigned; every inject helper and
     * createViewModelFactory reads all of its dependencies from it.
     */
    public final CoreComponent coreComponent;

    public final InterestComponentImpl self = this;

    /**
     * Expects a non-null CoreComponent, which Builder.build guarantees; the constructor does not
     * check it.
     */
    public InterestComponentImpl(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    /**
     * Each inject overload is chosen by the compile-time type of the argument, so an object passed
     * through a reference of one of these declared types is injected only with the members handled
     * for that type.
     */
    @Override
    public void inject(InterestActivity target) {
      injectActivity(target);
    }

    @Override
    public void inject(InterestFragment target) {
      injectFragment(target);
    }

    @Override
    public void inject(InterestProfileBottomSheetFragment target) {
      injectProfileBottomSheet(target);
    }

    @Override
    public void inject(InterestIssuesFragment target) {
      injectIssuesFragment(target);
    }

    @Override
    public void inject(LocalInterestProfileActivity target) {
      injectLocalActivity(target);
    }

    @Override
    public void inject(InterestProfileActvity target) {
      injectProfileActivity(target);
    }

    @Override
    public void inject(InterestProfileFragment target) {
      injectProfileFragment(target);
    }

    /**
     * Fills the BaseDragActivity members first, then the activity's own;
     * providseMultiplatformLogger is called twice, once for the base logger and once for
     * injectMultiplatformLogger, so each field receives whatever that call returns at that moment.
     */
    public final InterestProfileActvity injectProfileActivity(InterestProfileActvity instance) {
      BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      InterestProfileActvity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      InterestProfileActvity_MembersInjector.injectMEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      // createViewModelFactory always constructs a new factory, so two injected instances never
      // hold the same factory object.
      InterestProfileActvity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      InterestProfileActvity_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      InterestProfileActvity_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      InterestProfileActvity_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      InterestProfileActvity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      return instance;
    }

    /**
     * The fragment path uses BaseFragment's injector, which, unlike the BaseDragActivity path,
     * also receives the security key provider; the fragment's own environment, factory, story,
     * paid-feature and config members follow.
     */
    public final InterestProfileFragment injectProfileFragment(InterestProfileFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InterestProfileFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      InterestProfileFragment_MembersInjector.injectMEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      InterestProfileFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      InterestProfileFragment_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      InterestProfileFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      InterestProfileFragment_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      return instance;
    }

    /**
     * Same base sequence as injectProfileActivity, but the activity's own members stop at the
     * story properties manager: no paid-feature storage or config repository is set here.
     */
    public final LocalInterestProfileActivity injectLocalActivity(LocalInterestProfileActivity instance) {
      BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      LocalInterestProfileActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      LocalInterestProfileActivity_MembersInjector.injectMEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      LocalInterestProfileActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      LocalInterestProfileActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      LocalInterestProfileActivity_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      return instance;
    }

    /**
     * Uses the BaseActivity injector rather than BaseDragActivity and therefore also sets the
     * security key provider; the activity's own members are only environment, a fresh view-model
     * factory and the config repository.
     */
    public final InterestActivity injectActivity(InterestActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InterestActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      InterestActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      InterestActivity_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      return instance;
    }

    /**
     * Same BaseFragment sequence as injectProfileFragment. Of the fragment's own members, only
     * environment, factory, config repository and paid-feature storage are set, with no
     * multiplatform environment.
     */
    public final InterestFragment injectFragment(InterestFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InterestFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      InterestFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      InterestFragment_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      InterestFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      return instance;
    }

    /**
     * Same BaseFragment sequence, followed by the multiplatform environment, environment, story
     * properties manager and a fresh view-model factory.
     */
    public final InterestIssuesFragment injectIssuesFragment(InterestIssuesFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      InterestIssuesFragment_MembersInjector.injectMEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      InterestIssuesFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      InterestIssuesFragment_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      InterestIssuesFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Calls no base-class injector and builds no view-model factory; the environment member is the
     * only thing this component sets on the bottom sheet.
     */
    public final InterestProfileBottomSheetFragment injectProfileBottomSheet(InterestProfileBottomSheetFragment instance) {
      InterestProfileBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Passes 21 CoreComponent provisions positionally, so their order must match the
     * InterestViewModelFactory constructor exactly; any provision returning null throws before the
     * factory exists. Each of the six inject helpers other than the bottom-sheet one calls this
     * once per injection.
     */
    public InterestViewModelFactory createViewModelFactory() {
      return new InterestViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserPlacesRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserReadsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
    }
  }

  /**
   * Collects the single required CoreComponent and hands it to InterestComponentImpl; calling
   * build more than once yields separate implementations around the same CoreComponent.
   */
  public static final class Builder {
    /**
     * Stays null until coreComponent(...) is called, which is what build checks for.
     */
    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException right away from Preconditions.checkNotNull; a
     * later call replaces the earlier value, and returning this lets calls chain.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming CoreComponent if the setter was never called, so no
     * component can exist without its dependency source.
     */
    public InterestComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new InterestComponentImpl(coreComponent);
    }
  }
}
