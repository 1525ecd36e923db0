package com.rennomex.home.dagger;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.eventlist.menu.EventBottomSheetFragment;
import com.rennomex.eventlist.menu.EventBottomSheetFragment_MembersInjector;
import com.rennomex.home.BlindspotEditionFragment;
import com.rennomex.home.BlindspotEditionFragment_MembersInjector;
import com.rennomex.home.BlindspotReportPreviewFragment;
import com.rennomex.home.BlindspotReportPreviewFragment_MembersInjector;
import com.rennomex.home.ForYouOnboardingActivity;
import com.rennomex.home.ForYouOnboardingActivity_MembersInjector;
import com.rennomex.home.MyTopicsFragment;
import com.rennomex.home.MyTopicsFragment_MembersInjector;
import com.rennomex.home.NewsFragment;
import com.rennomex.home.NewsFragment_MembersInjector;
import com.rennomex.home.NotificationsDialog;
import com.rennomex.home.NotificationsDialog_MembersInjector;
import com.rennomex.home.TopFeedDetailsFragment;
import com.rennomex.home.TopicBottomSheetFragment;
import com.rennomex.home.TopicBottomSheetFragment_MembersInjector;
import com.rennomex.home.api.BlindspotApi;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.manager.GroundLocationManager;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Component that wires the home screens. Dependencies come from a required CoreComponent, plus two
 * bindings scoped to one component instance: the blindspot API and the location manager.
 */
public final class DaggerHomeComponent {
  private DaggerHomeComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are public and may also be set directly. build() still applies the same defaulting and
   * the check for the required core component.
   */
  public static final class Builder {
    public HomeModule module;

    public CoreComponent component;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      // Passing null fails here, at the setter, instead of later during injection.
      this.module = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder coreComponent(CoreComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public HomeComponent build() {
      // HomeModule is optional because the builder can create one. CoreComponent has no default.
      if (this.module == null) {
        this.module = new HomeModule();
      }
      // Throws IllegalStateException if coreComponent(...) was never called, so a component can
      // never exist without its core.
      Preconditions.checkBuilderRequirement(this.component, CoreComponent.class);
      return new HomeComponentImpl(module, component);
    }
  }

  /**
   * Each instance holds its own DoubleCheck caches. Two components built from the same
   * CoreComponent each get their own BlindspotApi and GroundLocationManager.
   */
  public static final class HomeComponentImpl implements HomeComponent {
    public final HomeComponentImpl self = this;

    public final CoreComponent coreComponent;

    public Provider<Config> configProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<BlindspotApi> blindspotApiProvider;

    public Provider<Application> applicationProvider;

    public Provider<LocalPreferencesRepository> localPreferencesProvider;

    public Provider<UserPlacesRemoteRepository> userPlacesRemoteProvider;

    public Provider<UserRemoteRepository> userRemoteProvider;

    public Provider<CoroutineScopeProvider> coroutineScopeSupplier;

    public Provider<GroundLocationManager> groundLocationManagerProvider;

    public HomeComponentImpl(HomeModule homeModule, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // initialize reads the coreComponent parameter rather than the field, so it does not depend
      // on the assignment above. All provider fields are set before the constructor returns.
      initialize(homeModule, coreComponentParam);
    }

    /**
     * Returns a new factory on every call, and every inject method that needs one calls this. Most
     * arguments are fetched from the core component at call time. Only the blindspot API and
     * location manager are the shared per-component instances.
     */
    public HomeViewModelFactory homeViewModelFactory() {
      // Argument order must match the HomeViewModelFactory constructor. Several arguments share no
      // type, but any two of the same type could be swapped silently.
      return new HomeViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), blindspotApiProvider.get(), groundLocationManagerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesFeedSettingsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesBackgroundManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserReadsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }

    /**
     * Order matters. configProvider and okHttpClientProvider must exist before the blindspot
     * factory captures them, and the five location inputs must exist before the location factory
     * captures them, or those factories hold null providers.
     */
    public final void initialize(final HomeModule homeModule, final CoreComponent coreComponentParam) {
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new HttpClientProvider(coreComponentParam);
      // DoubleCheck makes providesBlindspotApi run at most once per component, on the first get().
      // Config and OkHttpClient are read from the core component only at that moment.
      this.blindspotApiProvider = DoubleCheck.provider(HomeModule_ProvidesBlindspotApiFactory.create(homeModule, configProvider, okHttpClientProvider));
      this.applicationProvider = new ApplicationProvider(coreComponentParam);
      this.localPreferencesProvider = new LocalPreferencesProvider(coreComponentParam);
      this.userPlacesRemoteProvider = new UserPlacesRemoteProvider(coreComponentParam);
      this.userRemoteProvider = new UserRemoteProvider(coreComponentParam);
      this.coroutineScopeSupplier = new CoroutineScopeSupplier(coreComponentParam);
      // Same one-time caching as the blindspot API. The first get() pulls all five inputs once,
      // and later calls return the same manager.
      this.groundLocationManagerProvider = DoubleCheck.provider(HomeModule_ProvidesGroundLocationManagerFactory.create(homeModule, applicationProvider, localPreferencesProvider, userPlacesRemoteProvider, userRemoteProvider, coroutineScopeSupplier));
    }

    @Override
    public void inject(TopFeedDetailsFragment arg0) {
      injectTopFeedDetailsFragment(arg0);
    }

    @Override
    public void inject(ForYouOnboardingActivity arg0) {
      injectForYouOnboardingActivity(arg0);
    }

    @Override
    public void inject(BlindspotEditionFragment arg0) {
      injectBlindspotEditionFragment(arg0);
    }

    @Override
    public void inject(NewsFragment arg0) {
      injectNewsFragment(arg0);
    }

    @Override
    public void inject(MyTopicsFragment arg0) {
      injectMyTopicsFragment(arg0);
    }

    @Override
    public void inject(NotificationsDialog arg0) {
      injectNotificationsDialog(arg0);
    }

    @Override
    public void inject(EventBottomSheetFragment arg0) {
      injectEventBottomSheetFragment(arg0);
    }

    @Override
    public void inject(BlindspotReportPreviewFragment arg0) {
      injectBlindspotReportPreviewFragment(arg0);
    }

    @Override
    public void inject(TopicBottomSheetFragment arg0) {
      injectTopicBottomSheetFragment(arg0);
    }

    /**
     * Only BaseFragment members are injected here. This fragment gets no view model factory.
     */
    public final TopFeedDetailsFragment injectTopFeedDetailsFragment(TopFeedDetailsFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    public final ForYouOnboardingActivity injectForYouOnboardingActivity(
        ForYouOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ForYouOnboardingActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      ForYouOnboardingActivity_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      ForYouOnboardingActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      // Each injection gets a new HomeViewModelFactory, so two screens never share a factory
      // object even though they share the cached API and location manager.
      ForYouOnboardingActivity_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    public final BlindspotEditionFragment injectBlindspotEditionFragment(
        BlindspotEditionFragment instance) {
      BlindspotEditionFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      BlindspotEditionFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    /**
     * Base members are set first, then the NewsFragment members. Both sets come from the same core
     * component, so the order only affects which setter runs first.
     */
    public final NewsFragment injectNewsFragment(NewsFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      NewsFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      NewsFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      NewsFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }

    public final BlindspotReportPreviewFragment injectBlindspotReportPreviewFragment(
        BlindspotReportPreviewFragment instance) {
      BlindspotReportPreviewFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BlindspotReportPreviewFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      BlindspotReportPreviewFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    public final TopicBottomSheetFragment injectTopicBottomSheetFragment(
        TopicBottomSheetFragment instance) {
      TopicBottomSheetFragment_MembersInjector.injectLegacyEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      TopicBottomSheetFragment_MembersInjector.injectMultiplatformGrowthBook(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
      return instance;
    }

    public final EventBottomSheetFragment injectEventBottomSheetFragment(EventBottomSheetFragment instance) {
      EventBottomSheetFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }

    public final NotificationsDialog injectNotificationsDialog(NotificationsDialog instance) {
      NotificationsDialog_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    public final MyTopicsFragment injectMyTopicsFragment(MyTopicsFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      MyTopicsFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      MyTopicsFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      MyTopicsFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      return instance;
    }

    /**
     * Adapter that defers the core component lookup until get(). A null from the core component
     * fails at that get() call rather than when the graph is built.
     */
    public static final class ConfigProvider implements Provider<Config> {
      public final CoreComponent coreComponent;

      public ConfigProvider(CoreComponent coreComponent) {
        // Holds the component only. No Config is read or cached here, so each get() asks the core
        // component again.
        this.coreComponent = coreComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    /**
     * The client comes from the core component's providesHttpClientForApi, not from a generic
     * OkHttpClient binding.
     */
    public static final class HttpClientProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public HttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
      }
    }

    /**
     * Uncached. Caching happens only through the DoubleCheck wrapper in initialize.
     */
    public static final class ApplicationProvider implements Provider<Application> {
      public final CoreComponent coreComponent;

      public ApplicationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Application get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideApplication());
      }
    }

    /**
     * Each get() delegates to the core component. The single-instance guarantee exists only where
     * the wrapping DoubleCheck applies.
     */
    public static final class LocalPreferencesProvider implements Provider<LocalPreferencesRepository> {
      public final CoreComponent coreComponent;

      public LocalPreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LocalPreferencesRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository());
      }
    }

    /**
     * The null check fails fast with a component-specific message if the core component returns
     * null.
     */
    public static final class UserPlacesRemoteProvider implements Provider<UserPlacesRemoteRepository> {
      public final CoreComponent coreComponent;

      public UserPlacesRemoteProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserPlacesRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesUserPlacesRemoteRepository());
      }
    }

    /**
     * Same uncached delegation as the other adapters.
     */
    public static final class UserRemoteProvider implements Provider<UserRemoteRepository> {
      public final CoreComponent coreComponent;

      public UserRemoteProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository());
      }
    }

    /**
     * The field in the component is named coroutineScopeSupplier, but its type is
     * Provider<CoroutineScopeProvider>.
     */
    public static final class CoroutineScopeSupplier implements Provider<CoroutineScopeProvider> {
      public final CoreComponent coreComponent;

      public CoroutineScopeSupplier(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineScopeProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider());
      }
    }
  }
}
