/*
 * Supplies the home screen's fragments, dialogs and onboarding activity with their dependencies.
 * Most values come straight from a CoreComponent, and a few home-specific objects are built here.
 * The Builder collects four modules and the core component, fills in default modules and requires
 * only the core component, then hands everything to HomeComponentImpl. That constructor builds a
 * graph of Provider objects in two passes, each pass composing later providers from earlier ones;
 * the memoized ones hand out one shared instance for the component's lifetime. Each inject method
 * then writes fields into its target through that type's members injector, usually the shared base
 * fields first and a fresh HomeViewModelFactory after.
 */
package com.rennomex.home.dagger;

import android.app.Application;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.config.repository.api.ConfigApi;
import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigApiFactory;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigRepositoryFactory;
import com.rennomex.core.api.Config;
import com.rennomex.event.repository.StoryRepository;
import com.rennomex.event.repository.api.StoryActionsApi;
import com.rennomex.event.repository.api.StoryApi;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesCloudfrontStoryApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventStoryRepositoryFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryActionsApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryApiFactory;
import com.rennomex.home.BlindspotFragment;
import com.rennomex.home.BlindspotFragment_MembersInjector;
import com.rennomex.home.ExtraEventListFragment;
import com.rennomex.home.ExtraEventListFragment_MembersInjector;
import com.rennomex.home.ForYouFragment;
import com.rennomex.home.ForYouFragment_MembersInjector;
import com.rennomex.home.HomeFragment;
import com.rennomex.home.HomeFragment_MembersInjector;
import com.rennomex.home.LocalEventListFragment;
import com.rennomex.home.LocalEventListFragment_MembersInjector;
import com.rennomex.home.MyEventListFragment;
import com.rennomex.home.MyEventListFragment_MembersInjector;
import com.rennomex.home.TopEventListFragment;
import com.rennomex.home.TopEventListFragment_MembersInjector;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.repository.dao.FeedObjectDAO;
import com.rennomex.special.api.SpecialFeedApi;
import com.rennomex.special.dagger.SpecialModule;
import com.rennomex.special.dagger.SpecialModule_ProvidesFeedObjectDAOFactory;
import com.rennomex.special.dagger.SpecialModule_ProvidesSpecialFeedApiFactory;
import com.rennomex.special.dagger.SpecialModule_ProvidesSpecialFeedRepositoryFactory;
import com.rennomex.special.repository.SpecialFeedRepository;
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

import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.dao.GroundDataBase;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Holds no state of its own: it offers only the static builder() entry point and the nested
 * Builder and component types.
 */
public final class DaggerHomeComponent {
  /**
   * Private, so builder() is the only way to obtain a component.
   */
  private DaggerHomeComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate calls lead to separate components, each with
   * its own memoized singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters may be called in any order and more than once; the last value assigned to a field
   * wins.
   */
  public static final class Builder {
    /**
     * Stays null until homeModule(...) is called or build() puts a default instance here.
     */
    public HomeModule module;

    /**
     * The one required input; build() fails if it is still null.
     */
    public CoreComponent component;

    public EventRepositoryModule eventRepositoryModule;

    public ConfigModule configModule;

    public SpecialModule specialModule;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      // checkNotNull throws NullPointerException at once on a null argument, so passing null fails
      // loudly instead of falling through to build()'s default module.
      this.module = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public Builder eventRepositoryModule(EventRepositoryModule eventRepositoryModule) {
      this.eventRepositoryModule = Preconditions.checkNotNull(eventRepositoryModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder specialModule(SpecialModule specialModule) {
      this.specialModule = Preconditions.checkNotNull(specialModule);
      return this;
    }

    public Builder coreComponent(CoreComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Defaults are stored back into the fields, so calling build() twice gives two independent
     * components that share the same module and core component objects.
     */
    public HomeComponent build() {
      // An unset module is replaced by a new instance made with its no-argument constructor.
      if (this.module == null) {
        this.module = new HomeModule();
      }
      if (this.eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      if (this.configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (this.specialModule == null) {
        this.specialModule = new SpecialModule();
      }
      // Throws IllegalStateException when coreComponent(...) was never called, because unlike the
      // modules the core component has no default.
      Preconditions.checkBuilderRequirement(this.component, CoreComponent.class);
      return new HomeComponentImpl(module, eventRepositoryModule, configModule, specialModule, component);
    }
  }

  /**
   * Holds one Provider per binding it needs. The fields are public and mutable, but the shown code
   * assigns them only during the constructor's two initialize passes.
   */
  public static final class HomeComponentImpl implements HomeComponent {
    public final HomeComponentImpl self = this;

    /**
     * Source of the bindings not built in this class; the inject methods and homeViewModelFactory
     * often call it directly rather than going through the Provider fields.
     */
    public final CoreComponent coreComponent;

    /**
     * Read by the blindspot API factory, all three story API factories, the config API factory and
     * the special feed API factory.
     */
    public Provider<Config> configProvider;

    /**
     * Client for the blindspot, config and special-feed APIs; the story APIs take
     * okHttpClientWithoutCacheProvider instead.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Memoized: the first get() builds the API, and later calls return that same object.
     */
    public Provider<BlindspotApi> blindspotApiProvider;

    public Provider<Application> applicationProvider;

    public Provider<LocalPreferencesRepository> localPreferencesProvider;

    public Provider<UserPlacesRemoteRepository> userPlacesRemoteProvider;

    public Provider<UserRemoteRepository> userRemoteProvider;

    public Provider<CoroutineScopeProvider> coroutineScopeSupplier;

    /**
     * Memoized; its factory pulls its five inputs from the core component only when the first
     * get() runs.
     */
    public Provider<GroundLocationManager> groundLocationManagerProvider;

    public Provider<OkHttpClient> okHttpClientWithoutCacheProvider;

    /**
     * storyApiProvider and cloudStoryApiProvider have the same type and differ only in which
     * module factory fills them, so the type checker would not catch a swap of the two in the
     * repository factory call.
     */
    public Provider<StoryApi> storyApiProvider;

    public Provider<StoryApi> cloudStoryApiProvider;

    public Provider<StoryActionsApi> storyActionsApiProvider;

    public Provider<CacheManager> cacheManagerProvider;

    public Provider<Pagination> paginationProvider;

    public Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

    /**
     * Story repository built in this component from the three story APIs, separate from the one
     * returned by coreComponent.providesStoryRepository(); homeViewModelFactory receives both.
     */
    public Provider<StoryRepository> eventStoryRepositoryProvider;

    public Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public Provider<ConfigApi> configApiProvider;

    public Provider<Preferences> preferencesProvider;

    /**
     * Memoized config repository built from configApiProvider, the user remote repository and
     * preferences.
     */
    public Provider<ConfigRepository> dotsConfigRepositoryProvider;

    public Provider<SpecialFeedApi> specialFeedApiProvider;

    public Provider<GroundDataBase> groundDataBaseProvider;

    public Provider<FeedObjectDAO> feedObjectDAOProvider;

    /**
     * Memoized special feed repository composed from the special feed API and the feed object DAO.
     */
    public Provider<SpecialFeedRepository> specialFeedRepositoryProvider;

    /**
     * Not memoized: each get() asks the core component again.
     */
    public Provider<Environment> environmentProvider;

    public HomeComponentImpl(HomeModule homeModule, EventRepositoryModule eventRepositoryModule,
        ConfigModule configModule, SpecialModule specialModule, CoreComponent coreComponentParam) {
      // Stored before the initialize passes, although those passes read the parameter rather than
      // this field.
      this.coreComponent = coreComponentParam;
      // initialize must run first. initialize2 reads configProvider, okHttpClientProvider and
      // userRemoteProvider, which would otherwise still be null, and the factories would capture
      // null providers that throw NullPointerException on their first get().
      initialize(homeModule, coreComponentParam);
      initialize2(homeModule, eventRepositoryModule, configModule, specialModule, coreComponentParam);
    }

    /**
     * Builds a new factory on every call, so each injected target gets its own. Of its 30
     * positional arguments, 25 are fetched from the core component at call time, and
     * checkNotNullFromComponent turns a null result into NullPointerException. The other five come
     * from memoized providers and are shared by all factories from one component. Any reordering
     * has to follow HomeViewModelFactory's constructor.
     */
    public HomeViewModelFactory homeViewModelFactory() {
      // The get() calls on the memoized providers are what first create the blindspot API, the
      // location manager and the three local repositories, so the first injection that needs this
      // factory bears that construction cost.
      return new HomeViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), blindspotApiProvider.get(), groundLocationManagerProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesFeedSettingsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesBackgroundManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserReadsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), eventStoryRepositoryProvider.get(), dotsConfigRepositoryProvider.get(), specialFeedRepositoryProvider.get());
    }

    /**
     * First pass: the blindspot API, the location manager and the core-backed providers those two
     * need.
     */
    public final void initialize(final HomeModule homeModule, final CoreComponent coreComponentParam) {
      // Plain delegating providers are created before the memoized factories that take them,
      // because create() captures the provider objects themselves; a field still null at that
      // point would be captured as null.
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new HttpClientProvider(coreComponentParam);
      // DoubleCheck wraps the factory so that BlindspotApi is built lazily, once, under a lock,
      // and then cached for this component.
      this.blindspotApiProvider = DoubleCheck.provider(HomeModule_ProvidesBlindspotApiFactory.create(homeModule, configProvider, okHttpClientProvider));
      this.applicationProvider = new ApplicationProvider(coreComponentParam);
      this.localPreferencesProvider = new LocalPreferencesProvider(coreComponentParam);
      this.userPlacesRemoteProvider = new UserPlacesRemoteProvider(coreComponentParam);
      this.userRemoteProvider = new UserRemoteProvider(coreComponentParam);
      this.coroutineScopeSupplier = new CoroutineScopeSupplier(coreComponentParam);
      // All five inputs are plain providers assigned just above in this method, which is why this
      // line comes last.
      this.groundLocationManagerProvider = DoubleCheck.provider(HomeModule_ProvidesGroundLocationManagerFactory.create(homeModule, applicationProvider, localPreferencesProvider, userPlacesRemoteProvider, userRemoteProvider, coroutineScopeSupplier));
    }

    /**
     * The feed pages' own bindings: the feed story repository over the story APIs, the
     * configuration with its dots and the special feeds.
     */
    public final void initialize2(final HomeModule homeModule,
        final EventRepositoryModule eventRepositoryModule, final ConfigModule configModule,
        final SpecialModule specialModule, final CoreComponent coreComponentParam) {
      // The story APIs use this client without cache, unlike the blindspot, config and
      // special-feed APIs.
      this.okHttpClientWithoutCacheProvider = new HttpClientWithoutCacheProvider(coreComponentParam);
      // All three story API factories receive the same config and client providers; only the
      // module method each one calls differs.
      this.storyApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryApiFactory.create(eventRepositoryModule, configProvider, okHttpClientWithoutCacheProvider));
      this.cloudStoryApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesCloudfrontStoryApiFactory.create(eventRepositoryModule, configProvider, okHttpClientWithoutCacheProvider));
      this.storyActionsApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryActionsApiFactory.create(eventRepositoryModule, configProvider, okHttpClientWithoutCacheProvider));
      this.cacheManagerProvider = new CacheManagerProvider(coreComponentParam);
      this.paginationProvider = new PaginationProvider(coreComponentParam);
      this.storiesRemoteRepositoryProvider = new StoriesRemoteRepositoryProvider(coreComponentParam);
      // Depends on the three memoized APIs and the three core-backed providers, so all six must
      // already be assigned above this line.
      this.eventStoryRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventStoryRepositoryFactory.create(eventRepositoryModule, storyApiProvider, cloudStoryApiProvider, storyActionsApiProvider, cacheManagerProvider, paginationProvider, storiesRemoteRepositoryProvider));
      this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(coreComponentParam);
      // Uses okHttpClientProvider from the first pass, not the client without cache.
      this.configApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModule, configProvider, okHttpClientProvider, gsonConverterFactoryProvider));
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      // Depends on configApiProvider, assigned two lines earlier; moving this line above that one
      // would capture a null provider.
      this.dotsConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModule, configApiProvider, userRemoteProvider, preferencesProvider));
      this.specialFeedApiProvider = DoubleCheck.provider(SpecialModule_ProvidesSpecialFeedApiFactory.create(specialModule, configProvider, okHttpClientProvider));
      this.groundDataBaseProvider = new GroundDataBaseProvider(coreComponentParam);
      // The DAO is memoized, so the database provider beneath it is asked for a value only when
      // the DAO is first built.
      this.feedObjectDAOProvider = DoubleCheck.provider(SpecialModule_ProvidesFeedObjectDAOFactory.create(specialModule, groundDataBaseProvider));
      // Chains two memoized providers, so on the first get() the special feed API and the DAO are
      // each built once before the repository.
      this.specialFeedRepositoryProvider = DoubleCheck.provider(SpecialModule_ProvidesSpecialFeedRepositoryFactory.create(specialModule, specialFeedApiProvider, feedObjectDAOProvider));
      // Read by the four event list fragments and BlindspotFragment; the other targets ask the
      // core component for the environment directly.
      this.environmentProvider = new EnvironmentProvider(coreComponentParam);
    }

    /**
     * Base fields go in first, then the view-model factory, the same order HomeFragment uses.
     */
    @Override
    public void inject(ForYouFragment arg0) {
      injectBase(arg0);
      ForYouFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
    }

    @Override
    public void inject(HomeFragment arg0) {
      injectBase(arg0);
      HomeFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
    }

    /**
     * Each call fetches the auto-play manager and the story properties manager from the core
     * component again and builds a new view-model factory.
     */
    @Override
    public void inject(MyEventListFragment arg0) {
      injectBase(arg0);
      MyEventListFragment_MembersInjector.injectAutoPlayManager(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesAutoPlayManager()));
      MyEventListFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
      MyEventListFragment_MembersInjector.injectEnvironment(arg0, environmentProvider.get());
      MyEventListFragment_MembersInjector.injectMultiplatformEnvironment(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      // The lean events interactor field is filled from providesStoryPropertiesManager, the same
      // call whose result the view-model factory also receives.
      MyEventListFragment_MembersInjector.injectLeanEventsInteractor(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
    }

    /**
     * The same five fields in the same order as MyEventListFragment, written through
     * TopEventListFragment's own injector.
     */
    @Override
    public void inject(TopEventListFragment arg0) {
      injectBase(arg0);
      TopEventListFragment_MembersInjector.injectAutoPlayManager(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesAutoPlayManager()));
      TopEventListFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
      TopEventListFragment_MembersInjector.injectEnvironment(arg0, environmentProvider.get());
      TopEventListFragment_MembersInjector.injectMultiplatformEnvironment(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      TopEventListFragment_MembersInjector.injectLeanEventsInteractor(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
    }

    /**
     * Same sequence as the other event list fragments, through LocalEventListFragment's injector.
     */
    @Override
    public void inject(LocalEventListFragment arg0) {
      injectBase(arg0);
      LocalEventListFragment_MembersInjector.injectAutoPlayManager(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesAutoPlayManager()));
      LocalEventListFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
      LocalEventListFragment_MembersInjector.injectEnvironment(arg0, environmentProvider.get());
      LocalEventListFragment_MembersInjector.injectMultiplatformEnvironment(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      LocalEventListFragment_MembersInjector.injectLeanEventsInteractor(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
    }

    /**
     * Same sequence again, through ExtraEventListFragment's injector.
     */
    @Override
    public void inject(ExtraEventListFragment arg0) {
      injectBase(arg0);
      ExtraEventListFragment_MembersInjector.injectAutoPlayManager(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesAutoPlayManager()));
      ExtraEventListFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
      ExtraEventListFragment_MembersInjector.injectEnvironment(arg0, environmentProvider.get());
      ExtraEventListFragment_MembersInjector.injectMultiplatformEnvironment(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      ExtraEventListFragment_MembersInjector.injectLeanEventsInteractor(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
    }

    /**
     * Here environment, paid feature storage and interactor are set before the view-model factory,
     * whereas the list fragments set the factory second.
     */
    @Override
    public void inject(BlindspotFragment arg0) {
      injectBase(arg0);
      BlindspotFragment_MembersInjector.injectEnvironment(arg0, environmentProvider.get());
      BlindspotFragment_MembersInjector.injectPaidFeatureStorage(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      BlindspotFragment_MembersInjector.injectLeanEventsInteractor(arg0, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      BlindspotFragment_MembersInjector.injectViewModelFactory(arg0, homeViewModelFactory());
    }

    /**
     * The BaseFragment fields that every home page shares.
     */
    public final void injectBase(BaseFragment instance) {
      // Each value is fetched from the core component at injection time. A null result throws
      // NullPointerException before the later fields are set, which leaves the fragment partly
      // injected.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
    }

    /**
     * This override and the ones below delegate to inject* helpers that return the instance they
     * were given; the return value is dropped here.
     */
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
     * Sets the same seven BaseFragment fields as injectBase, in the same order, written out inline
     * rather than by calling it.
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

    /**
     * Activity counterpart of the base fields, written through BaseActivity's injector; no
     * memoized provider is touched until the view-model factory at the end.
     */
    public final ForYouOnboardingActivity injectForYouOnboardingActivity(
        ForYouOnboardingActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      // The logger is set twice from the same core call: here as the base activity's logger, and
      // again below as this activity's multiplatform logger.
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ForYouOnboardingActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      ForYouOnboardingActivity_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      // Reads the environment from the core component directly rather than through
      // environmentProvider; both routes end in providesEnvironment().
      ForYouOnboardingActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      ForYouOnboardingActivity_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    /**
     * No base fields are set, only the environment and the view-model factory.
     */
    public final BlindspotEditionFragment injectBlindspotEditionFragment(
        BlindspotEditionFragment instance) {
      BlindspotEditionFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      BlindspotEditionFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    /**
     * Base fields first, then environment, view-model factory and beta membership.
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

    /**
     * No base fields; the logger comes from the same core method the base classes use for theirs.
     */
    public final BlindspotReportPreviewFragment injectBlindspotReportPreviewFragment(
        BlindspotReportPreviewFragment instance) {
      BlindspotReportPreviewFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BlindspotReportPreviewFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      BlindspotReportPreviewFragment_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    /**
     * No view-model factory is injected, so this injection touches none of the memoized providers.
     */
    public final TopicBottomSheetFragment injectTopicBottomSheetFragment(
        TopicBottomSheetFragment instance) {
      TopicBottomSheetFragment_MembersInjector.injectLegacyEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      TopicBottomSheetFragment_MembersInjector.injectMultiplatformGrowthBook(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
      return instance;
    }

    /**
     * Only the beta membership field is set.
     */
    public final EventBottomSheetFragment injectEventBottomSheetFragment(EventBottomSheetFragment instance) {
      EventBottomSheetFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }

    /**
     * Sets only the view-model factory; on a component's first use this still triggers creation of
     * the memoized API, manager and repositories.
     */
    public final NotificationsDialog injectNotificationsDialog(NotificationsDialog instance) {
      NotificationsDialog_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    /**
     * Base fields, then environment, view-model factory and paid feature storage.
     */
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
     * Adapts a core component method to the Provider interface. Nothing is cached here, so every
     * get() calls provideConfig() again, and a null from it throws NullPointerException.
     */
    public static final class ConfigProvider implements Provider<Config> {
      public final CoreComponent coreComponent;

      public ConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    /**
     * Supplies the API client passed to the blindspot, config and special-feed API factories.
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
     * Supplies the first input of the location manager factory.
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
     * Supplies a CoroutineScopeProvider, the last input of the location manager factory.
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

    /**
     * Same shape as HttpClientProvider but calls the core's without-cache method; only the three
     * story API factories receive it.
     */
    public static final class HttpClientWithoutCacheProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public HttpClientWithoutCacheProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApiWithoutCache());
      }
    }

    /**
     * Passed, along with pagination and the stories remote repository, to the local story
     * repository factory.
     */
    public static final class CacheManagerProvider implements Provider<CacheManager> {
      public final CoreComponent coreComponent;

      public CacheManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager());
      }
    }

    public static final class PaginationProvider implements Provider<Pagination> {
      public final CoreComponent coreComponent;

      public PaginationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Pagination get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesPagination());
      }
    }

    public static final class StoriesRemoteRepositoryProvider implements Provider<StoriesRemoteRepository> {
      public final CoreComponent coreComponent;

      public StoriesRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoriesRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoriesRemoteRepository());
      }
    }

    /**
     * In the shown code this provider is passed only to the config API factory.
     */
    public static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
      public final CoreComponent coreComponent;

      public GsonConverterFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public GsonConverterFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesGsonConverterFactory());
      }
    }

    /**
     * Calls the same providePreferences() that injectBase uses; here it feeds the config
     * repository.
     */
    public static final class PreferencesProvider implements Provider<Preferences> {
      public final CoreComponent coreComponent;

      public PreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providePreferences());
      }
    }

    /**
     * Calls provideDB(); the shown code reads it only through the memoized DAO provider.
     */
    public static final class GroundDataBaseProvider implements Provider<GroundDataBase> {
      public final CoreComponent coreComponent;

      public GroundDataBaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public GroundDataBase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideDB());
      }
    }

    /**
     * Backs environmentProvider and, like the other providers here, re-queries the core component
     * on each get().
     */
    public static final class EnvironmentProvider implements Provider<Environment> {
      public final CoreComponent coreComponent;

      public EnvironmentProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Environment get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment());
      }
    }
  }
}
