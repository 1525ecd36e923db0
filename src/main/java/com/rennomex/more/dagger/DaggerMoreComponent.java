/*
 * Wires the screens and dialogs of the more package. A Builder takes the one required
 * CoreComponent, and build() wraps it in MoreComponentImpl, whose inject methods set each target's
 * fields through the matching MembersInjector helpers. Every dependency is read from coreComponent
 * at the moment inject runs and passed through checkNotNullFromComponent, so a provider that
 * returns null fails that inject call with a NullPointerException. The only state is the stored
 * CoreComponent. The view-model factory and the configuration repository are not cached;
 * createModelFactory and createConfigRepositoryImpl build them anew on every injection that needs
 * them.
 */
package com.rennomex.more.dagger;

import com.rennomex.more.BiasColorDialog;
import com.rennomex.more.BiasColorDialog_MembersInjector;
import com.rennomex.more.EditionDialog;
import com.rennomex.more.EditionDialog_MembersInjector;
import com.rennomex.more.ExtendedEditionDialog;
import com.rennomex.more.ExtendedEditionDialog_MembersInjector;
import com.rennomex.more.LanguageSelectionFragment;
import com.rennomex.more.LanguageSelectionFragment_MembersInjector;
import com.rennomex.more.LeftSideNavigationFragment;
import com.rennomex.more.LeftSideNavigationFragment_MembersInjector;
import com.rennomex.more.NightModeDialog;
import com.rennomex.more.NightModeDialog_MembersInjector;
import com.rennomex.more.OrderDialog;
import com.rennomex.more.OrderDialog_MembersInjector;
import com.rennomex.more.ProfileFragment;
import com.rennomex.more.ProfileFragment_MembersInjector;
import com.rennomex.more.SettingsActivity;
import com.rennomex.more.SettingsActivity_MembersInjector;
import com.rennomex.more.SettingsFragment;
import com.rennomex.more.SettingsFragment_MembersInjector;
import com.rennomex.more.VideoPlayDialog;
import com.rennomex.more.VideoPlayDialog_MembersInjector;
import com.rennomex.config.repository.ConfigRepositoryImpl;
import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigApiFactory;
import com.rennomex.more.viewmodel.MoreModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DaggerMoreComponent {
  /**
   * Private, so instances come only through builder(); the outer class itself holds nothing.
   */
  private DaggerMoreComponent() {
  }

  /**
   * Returns a fresh Builder on each call; callers must set coreComponent on it before calling
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Rejects null at once through checkNotNull, so a bad argument fails here rather than at
     * build(). Calling it twice keeps the last component given.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when coreComponent was never set; each call returns a new
     * MoreComponentImpl around the same CoreComponent.
     */
    public MoreComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new MoreComponentImpl(coreComponent);
    }
  }

  /**
   * Holds the CoreComponent and nothing else; no dependency is fetched when it is constructed,
   * only when an inject method runs, and none is kept between calls.
   */
  public static final class MoreComponentImpl implements MoreComponent {
    public final MoreComponentImpl moreComponentImpl = this;

    public final CoreComponent coreComponent;

    /**
     * Stores the argument without its own null check; the Builder path has already rejected null,
     * but a direct constructor call does not.
     */
    public MoreComponentImpl(CoreComponent coreComponentParam) {

      this.coreComponent = coreComponentParam;
    }

    /**
     * Delegates to injectProfileFragment and ignores its return value, which is the same object
     * passed in.
     */
    @Override
    public void inject(ProfileFragment profileFragment) {
      injectProfileFragment(profileFragment);
    }

    @Override
    public void inject(ExtendedEditionDialog extendedEditionDialog) {
      injectExtendedEditionDialog(extendedEditionDialog);
    }

    @Override
    public void inject(OrderDialog orderDialog) {
      injectOrderDialog(orderDialog);
    }

    /**
     * Like BiasColorDialog and VideoPlayDialog below, this dialog receives only the preferences
     * object and nothing else from the component.
     */
    @Override
    public void inject(NightModeDialog nightModeDialog) {
      NightModeDialog_MembersInjector.injectPreferences(nightModeDialog, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
    }

    @Override
    public void inject(BiasColorDialog biasColorDialog) {
      BiasColorDialog_MembersInjector.injectPreferences(biasColorDialog, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
    }

    /**
     * Sets the seven BaseActivity fields first and the SettingsActivity fields after them. The
     * providers are called in this order, so the first one that returns null stops the injection
     * with every field above it already set.
     */
    @Override
    public void inject(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SettingsActivity_MembersInjector.injectLogoutService(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()));
      // A new MoreModelFactory, and with it a new ConfigRepositoryImpl, is built for this activity
      // alone; it is not shared with other injected screens.
      SettingsActivity_MembersInjector.injectViewModelFactory(instance, createModelFactory());
      SettingsActivity_MembersInjector.injectLocalPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()));
      SettingsActivity_MembersInjector.injectMultiplatformGrowthBook(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
    }

    @Override
    public void inject(SettingsFragment instance) {
      // Runs the shared BaseFragment injection first, then the three fields of SettingsFragment
      // itself; LeftSideNavigationFragment below takes the same four steps through its own
      // injector.
      injectBaseFragment(instance);
      SettingsFragment_MembersInjector.injectLogout(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()));
      SettingsFragment_MembersInjector.injectViewModelFactory(instance, createModelFactory());
      SettingsFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
    }

    @Override
    public void inject(LeftSideNavigationFragment instance) {
      injectBaseFragment(instance);
      LeftSideNavigationFragment_MembersInjector.injectLogout(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()));
      LeftSideNavigationFragment_MembersInjector.injectViewModelFactory(instance, createModelFactory());
      LeftSideNavigationFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
    }

    @Override
    public void inject(EditionDialog instance) {
      // Receives six fields through its own injector and none of the seven BaseFragment fields
      // that injectBaseFragment sets.
      EditionDialog_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      EditionDialog_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      EditionDialog_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      EditionDialog_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      EditionDialog_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      EditionDialog_MembersInjector.injectViewModelFactory(instance, createModelFactory());
    }

    @Override
    public void inject(VideoPlayDialog instance) {
      VideoPlayDialog_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
    }

    @Override
    public void inject(LanguageSelectionFragment instance) {
      // The field set here through injectPreferences receives the local preferences repository,
      // not the providePreferences object that the other screens get.
      LanguageSelectionFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()));
    }

    /**
     * The BaseFragment fields, in the order that the fragments' injectors set them.
     */
    public final void injectBaseFragment(BaseFragment instance) {
      // SettingsFragment and LeftSideNavigationFragment reach these seven calls through this
      // method, while ProfileFragment, ExtendedEditionDialog and OrderDialog repeat them inline. A
      // new BaseFragment field therefore has to be added in all four places.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
    }

    /**
     * Applies the seven BaseFragment fields inline, in the same order as injectBaseFragment, then
     * the view-model factory. It returns the argument itself.
     */
    public final ProfileFragment injectProfileFragment(ProfileFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // createModelFactory runs only after the seven base fields are set, so a null provider
      // inside it leaves those fields set but the factory unset.
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, createModelFactory());
      return instance;
    }

    /**
     * Same BaseFragment sequence, then the paid feature storage, the multiplatform environment and
     * a fresh view-model factory.
     */
    public final ExtendedEditionDialog injectExtendedEditionDialog(ExtendedEditionDialog instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ExtendedEditionDialog_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      ExtendedEditionDialog_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      ExtendedEditionDialog_MembersInjector.injectViewModelFactory(instance, createModelFactory());
      return instance;
    }

    /**
     * Same BaseFragment sequence, then a fresh view-model factory and the app preferences.
     */
    public final OrderDialog injectOrderDialog(OrderDialog instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      OrderDialog_MembersInjector.injectViewModelFactory(instance, createModelFactory());
      OrderDialog_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()));
      return instance;
    }

    /**
     * Builds a new factory on every call from 29 arguments: 28 values read from coreComponent,
     * plus a ConfigRepositoryImpl made by createConfigRepositoryImpl. They are positional, so
     * their order must follow MoreModelFactory's constructor. Java evaluates them left to right:
     * provideApplication is asked first and createConfigRepositoryImpl runs last, so a null from
     * any provider throws before the later ones are called. Both the core component's
     * providesConfigRepository value and the locally built ConfigRepositoryImpl are passed.
     */
    public MoreModelFactory createModelFactory() {
      return new MoreModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providePlatform()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCollectionRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providseFeedRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesEditionFeedsRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), createConfigRepositoryImpl());
    }

    /**
     * The configuration repository that keeps the "dots" (EditionViewModel marks the editions' dot), over
     * the configuration API of ConfigModule.
     */
    public ConfigRepositoryImpl createConfigRepositoryImpl() {
      // Makes a new ConfigModule and hands it, with the config, the HTTP client and the Gson
      // converter factory, to the module's factory method to obtain the configuration API. The
      // repository then wraps that API together with the user remote repository and the
      // preferences. Nothing is cached, so each call repeats this whole construction.
      return new ConfigRepositoryImpl(ConfigModule_ProvidesConfigApiFactory.providesConfigApi(new ConfigModule(), Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi()), Preconditions.checkNotNullFromComponent(coreComponent.providesGsonConverterFactory())), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
    }
  }
}
