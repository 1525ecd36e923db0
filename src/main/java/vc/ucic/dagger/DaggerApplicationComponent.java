/*
 * Assembles the application's dependency graph and uses it to fill fields on activities,
 * fragments, dialogs, services, workers, widget providers and the application object. A Builder
 * collects an ApplicationModule and a CoreComponent, and ApplicationComponentImpl then wires
 * providers in three initialize passes that must run in order, because each factory captures
 * provider fields an earlier pass assigned. Most values are read straight from CoreComponent on
 * every request through small adapter providers that reject a null result. Values made by
 * ApplicationModule and by the event, config and special modules are wrapped in DoubleCheck, so
 * each is built once per component on first use and then shared by every later injection.
 * View-model factories are built anew on each injection, mixing freshly fetched core values with
 * those shared cached instances.
 */
package vc.ucic.dagger;

import android.app.Application;
import android.content.Context;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.alerts.model.ViewModelFactory;
import com.rennomex.core.api.Config;
import com.rennomex.core.ui.listener.LifeCycleCleanupManager;
import com.rennomex.home.api.BlindspotApi;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.config.repository.ConfigRepositoryImpl;
import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigApiFactory;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.RemovalRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.BackgroundManager;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.GroundLocationManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;

import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigApiFactory;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigRepositoryFactory;
import com.rennomex.event.repository.StoryRepository;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesCloudfrontStoryApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventStoryRepositoryFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryActionsApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryApiFactory;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;
import com.rennomex.special.dagger.SpecialModule;
import com.rennomex.special.dagger.SpecialModule_ProvidesFeedObjectDAOFactory;
import com.rennomex.special.dagger.SpecialModule_ProvidesSpecialFeedApiFactory;
import com.rennomex.special.dagger.SpecialModule_ProvidesSpecialFeedRepositoryFactory;
import com.rennomex.special.repository.SpecialFeedRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.data.dao.GroundDataBase;

import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.DeepLinkLauncher;
import vc.ucic.FCMService;
import vc.ucic.FCMService_MembersInjector;
import vc.ucic.ForceUpdateActivity;
import vc.ucic.SplashActivity;
import vc.ucic.SplashActivity_MembersInjector;
import vc.ucic.UCICApplication;
import vc.ucic.UCICApplication_MembersInjector;
import vc.ucic.bias.BiasDialogActivity;
import vc.ucic.bias.BiasDialogActivity_MembersInjector;
import vc.ucic.dialog.GroundBottomSheetFragment;
import vc.ucic.dialog.GroundBottomSheetFragment_MembersInjector;
import vc.ucic.dialog.SubscriptionRequiredDialog;
import vc.ucic.dialog.SubscriptionRequiredDialog_MembersInjector;
import vc.ucic.inapp.GroundInAppMessageClickListener;
import vc.ucic.inapp.GroundInAppMessageDismissListener;
import vc.ucic.inapp.GroundInAppMessageImpressionListener;
import vc.ucic.inapp.api.InAppAnalyticsApi;
import vc.ucic.jobs.PushTokenSync;
import vc.ucic.lifecycle.GroundLifeCycle;
import vc.ucic.login.GroundReloginWorker;
import vc.ucic.login.GroundReloginWorker_MembersInjector;
import vc.ucic.review.ReviewManagerHelper;
import vc.ucic.subviews.BaseFragment_MembersInjector;
import vc.ucic.uciccore.CollectionProfileActivity;
import vc.ucic.uciccore.CollectionProfileActivity_MembersInjector;
import vc.ucic.uciccore.CollectionProfileFragment;
import vc.ucic.uciccore.CollectionProfileFragment_MembersInjector;
import vc.ucic.uciccore.DisplaySettingsActivity;
import vc.ucic.uciccore.DisplaySettingsActivity_MembersInjector;
import vc.ucic.uciccore.EditSourceRatingActivity;
import vc.ucic.uciccore.EditionsActivity;
import vc.ucic.uciccore.EditionsActivity_MembersInjector;
import vc.ucic.uciccore.Last24Activity;
import vc.ucic.uciccore.Last24Fragment;
import vc.ucic.uciccore.LocalNewsActivity;
import vc.ucic.uciccore.LocationsSettingsActivity;
import vc.ucic.uciccore.MainComposeNavigationActivity;
import vc.ucic.uciccore.MainComposeNavigationActivity_MembersInjector;
import vc.ucic.uciccore.MainNavigationActivity;
import vc.ucic.uciccore.MainNavigationActivity_MembersInjector;
import vc.ucic.uciccore.MainViewModelFactory;
import vc.ucic.uciccore.MyTopicsActivity;
import vc.ucic.uciccore.MyTopicsActivity_MembersInjector;
import vc.ucic.uciccore.OrderActivity;
import vc.ucic.uciccore.OrderActivity_MembersInjector;
import vc.ucic.uciccore.ReportActivity;
import vc.ucic.uciccore.ReportActivity_MembersInjector;
import vc.ucic.uciccore.SourceProfileActivity;
import vc.ucic.uciccore.SourceProfileActivity_MembersInjector;
import vc.ucic.uciccore.SourceProfileFragment;
import vc.ucic.uciccore.SourceProfileFragment_MembersInjector;
import vc.ucic.uciccore.SourcesSettingsActivity;
import vc.ucic.uciccore.SurveyActivity;
import vc.ucic.uciccore.SurveyActivity_MembersInjector;
import vc.ucic.uciccore.TopicsSettingsActivity;
import vc.ucic.widget.GroundSmallWidgetProvider;
import vc.ucic.widget.GroundSmallWidgetProvider_MembersInjector;
import vc.ucic.widget.GroundWidgetRepository;
import vc.ucic.widget.WidgetUpdateWorker;
import vc.ucic.widget.WidgetUpdateWorker_MembersInjector;

/**
 * Entry point of the graph: callers reach an ApplicationComponent only through builder(), set both
 * requirements, and call build(); the class itself holds no state.
 */
public final class DaggerApplicationComponent {
  /**
   * The private constructor keeps the class from being instantiated, so builder() is the only way
   * in.
   */
  private DaggerApplicationComponent() {
  }

  /**
   * Each call returns a separate Builder with both requirements unset, so every build() made from
   * different builders yields an independent graph with its own DoubleCheck caches; two components
   * never share a cached listener, repository or API object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two inputs ApplicationComponentImpl needs; the setters reject null at once, and
   * build() rejects a missing input, so a half-configured component cannot be created.
   */
  public static final class Builder {
    /**
     * Stays null until applicationModule(...) is called; build() checks it before use, so a null
     * here surfaces as a builder error rather than a later NullPointerException inside a factory.
     */
    public ApplicationModule applicationModule;

    /**
     * Source of nearly every dependency in the graph; like the module field it stays null until
     * set and is checked in build().
     */
    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException on a null argument, so the fault is
     * reported at the call site instead of at build time; a second call simply replaces the
     * earlier module, and returning this lets calls be chained.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Same contract as applicationModule(...): null is refused immediately, a repeated call
     * overwrites, and the builder is returned for chaining.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Fails with an IllegalStateException naming the missing type if either setter was never
     * called; both checks run before construction, so a component never starts its initialize
     * passes without both inputs. The builder is not cleared, so calling build() twice gives two
     * components over the same module and core objects but with separate singleton caches.
     */
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ApplicationComponentImpl(applicationModule, coreComponent);
    }
  }

  /**
   * Holds the wired providers and performs the injections. Construction only connects providers;
   * no listener, repository or API object exists until something calls get() on its provider, so
   * the first injection that needs a cached value pays for building it and its inputs.
   */
  public static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * Points back at this same object; nothing in the shown methods reads it, as every method uses
     * the enclosing instance directly.
     */
    public final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Kept so the inject and factory methods can query core values at call time; those methods go
     * to it directly, bypassing the adapter provider fields, so they get whatever the core
     * component returns at that moment.
     */
    public final CoreComponent coreComponent;

    /**
     * Adapter over coreComponent.provideConfig() with no caching of its own; it feeds the
     * analytics API, the Blindspot API and every API built in initialize3.
     */
    public Provider<Config> configProvider;

    /**
     * Adapter over providesHttpClientForApi(); used by the analytics, Blindspot, config and
     * special feed APIs, while the three story APIs in initialize3 get the client from
     * providesHttpClientForApiWithoutCache() instead.
     */
    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Adapter over providesGsonConverterFactory(); only the analytics API and the config API
     * receive it, the other API factories take just the config and an HTTP client.
     */
    public Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    /**
     * Cached with DoubleCheck, so the three in-app message listeners below all draw on one
     * analytics API object per component.
     */
    public Provider<InAppAnalyticsApi> analyticsApi;

    /**
     * Adapter over providePreferences(); read by the listeners, the review helper, the push token
     * sync and the dots config repository.
     */
    public Provider<Preferences> preferencesProvider;

    /**
     * Adapter over providesCoroutineScopeProvider(); passed as a provider to the three listeners
     * and the location manager, so each factory decides when to fetch a scope.
     */
    public Provider<CoroutineScopeProvider> coroutineScopeProvider;

    /**
     * The click, dismiss and impression listeners are each cached, so SplashActivity and
     * MainNavigationActivity receive the very same listener objects rather than fresh ones per
     * screen.
     */
    public Provider<GroundInAppMessageClickListener> inAppMessageClickListener;

    public Provider<GroundInAppMessageDismissListener> inAppMessageDismissListener;

    public Provider<GroundInAppMessageImpressionListener> inAppMessageImpressionListener;

    /**
     * Built from the module alone, with no inputs from the core component, and cached;
     * SplashActivity, MainNavigationActivity, MainComposeNavigationActivity and UCICApplication
     * all receive this one launcher.
     */
    public Provider<DeepLinkLauncher> deepLinkLauncher;

    /**
     * Together with the interest adapter below, these exist only to feed the removal repository
     * factory.
     */
    public Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider;

    public Provider<InterestRemoteRepository> interestRemoteRepositoryProvider;

    /**
     * Cached repository built over the source and interest remote repositories; it is the one
     * component-scoped value inside every MainViewModelFactory, so all main screens share it.
     */
    public Provider<RemovalRepository> removalRepository;

    /**
     * Adapter over provideContext(); feeds the review helper, the push token sync and the
     * lifecycle object.
     */
    public Provider<Context> contextProvider;

    public Provider<MultiplatformLogger> multiplatformLoggerProvider;

    /**
     * Cached helper built from context, preferences and logger; only MainNavigationActivity
     * receives it.
     */
    public Provider<ReviewManagerHelper> reviewManagerHelper;

    /**
     * Adapter over providesLocalPreferencesRepository(); used by the lifecycle object and the
     * location manager in initialize2.
     */
    public Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

    /**
     * This adapter and the ones through multiplatformCoroutinesProvider exist to supply the
     * lifecycle object built in initialize2; apart from cacheManagerProvider, which initialize3
     * also hands to the story repository, no other factory reads them.
     */
    public Provider<PaginationManager> paginationManagerProvider;

    public Provider<StoryFeedDAO> storyFeedDAOProvider;

    public Provider<StoryOverviewDAO> storyOverviewDAOProvider;

    public Provider<PaidFeatureStorage> paidFeatureStorageProvider;

    public Provider<LifeCycleCleanupManager> lifeCycleCleanupManagerProvider;

    public Provider<CacheManager> cacheManagerProvider;

    public Provider<BackgroundManager> backgroundManagerProvider;

    public Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

    /**
     * Assigned in initialize2 rather than initialize, yet read by pushTokenSync,
     * groundLocationManager and the dots config repository, so initialize2 must finish before
     * initialize3 runs.
     */
    public Provider<UserRemoteRepository> userRemoteRepositoryProvider;

    /**
     * Cached lifecycle object handed to UCICApplication; its factory receives all the
     * cleanup-related providers plus pushTokenSync.
     */
    public Provider<GroundLifeCycle> groundLifeCycle;

    /**
     * Cached API built from config and the HTTP client only; every HomeViewModelFactory gets this
     * same instance.
     */
    public Provider<BlindspotApi> blindspotApi;

    /**
     * Adapter over provideApplication(); its only reader in the wiring is the location manager
     * factory.
     */
    public Provider<Application> applicationProvider;

    public Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider;

    /**
     * Cached location manager shared by every HomeViewModelFactory; building it pulls the
     * application, local preferences, both remote repositories and a coroutine scope provider.
     */
    public Provider<GroundLocationManager> groundLocationManager;

    /**
     * Cached, so the object FCMService receives is the same instance whose provider the lifecycle
     * factory was given.
     */
    public Provider<PushTokenSync> pushTokenSync;

    /**
     * Cached and built from the module alone; FCMService, WidgetUpdateWorker and
     * GroundSmallWidgetProvider all receive this one repository.
     */
    public Provider<GroundWidgetRepository> groundWidgetRepository;

    /**
     * Cached story repository; the three story APIs inside it are also cached, but since they are
     * only reachable through this provider, each is built at most once anyway.
     */
    public Provider<StoryRepository> eventStoryRepositoryProvider;

    /**
     * Cached configuration repository used by HomeViewModelFactory; moreModelFactory does not use
     * it and builds a separate ConfigRepositoryImpl on each call.
     */
    public Provider<ConfigRepository> dotsConfigRepositoryProvider;

    /**
     * Cached repository for the special feeds, backed by its own cached API and a DAO taken from
     * the database.
     */
    public Provider<SpecialFeedRepository> specialFeedRepositoryProvider;

    /**
     * Stores the core component first, then runs the three passes in a fixed order; each pass
     * reads provider fields set by an earlier one, so reordering them would hand factories null
     * providers.
     */
    public ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // Sets the core adapters and the module singletons that initialize2 and initialize3 take as
      // inputs.
      initialize(applicationModuleParam, coreComponentParam);
      // Needs contextProvider, preferencesProvider and the lifecycle inputs from the first pass,
      // and sets userRemoteRepositoryProvider for the third.
      initialize2(applicationModuleParam, coreComponentParam);
      // The three feature modules take no builder setter; fresh instances are made here with their
      // no-argument constructors and used only while wiring, since the factories keep them.
      initialize3(new EventRepositoryModule(), new ConfigModule(), new SpecialModule(), coreComponentParam);
    }

    /**
     * Each factory's create() captures the provider objects passed to it at that moment, so every
     * adapter must be assigned before the first factory that lists it; the ordering within this
     * method carries that rule.
     */
    public final void initialize(final ApplicationModule applicationModuleParam,
        final CoreComponent coreComponentParam) {
      // Config, client and converter come first because analyticsApi, two lines down, captures all
      // three; had they been assigned later, its factory would hold null providers and fail on
      // first use.
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(coreComponentParam);
      // DoubleCheck makes the first get() run the module method and return that result for every
      // later call, thread-safely, so one analytics API serves the whole component.
      this.analyticsApi = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsApiFactory.create(applicationModuleParam, configProvider, okHttpClientProvider, gsonConverterFactoryProvider));
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      // Must be set before the three listener factories below, each of which captures it together
      // with analyticsApi and preferencesProvider.
      this.coroutineScopeProvider = new CoroutineScopeProviderProvider(coreComponentParam);
      // The three listeners take identical inputs; each has its own factory and its own cache, so
      // they are three distinct objects that share one analytics API.
      this.inAppMessageClickListener = DoubleCheck.provider(ApplicationModule_ProvidesGroundInAppMessageClickListenerFactory.create(applicationModuleParam, analyticsApi, preferencesProvider, coroutineScopeProvider));
      this.inAppMessageDismissListener = DoubleCheck.provider(ApplicationModule_ProvidesGroundInAppMessageDismissListenerFactory.create(applicationModuleParam, analyticsApi, preferencesProvider, coroutineScopeProvider));
      this.inAppMessageImpressionListener = DoubleCheck.provider(ApplicationModule_ProvidesGroundInAppMessageImpressionListenerFactory.create(applicationModuleParam, analyticsApi, preferencesProvider, coroutineScopeProvider));
      // Depends on nothing but the module, so it could sit anywhere in the passes; it is cached
      // like the others.
      this.deepLinkLauncher = DoubleCheck.provider(ApplicationModule_ProvidesDeepLinkLauncherFactory.create(applicationModuleParam));
      this.sourceRemoteRepositoryProvider = new SourceRemoteRepositoryProvider(coreComponentParam);
      this.interestRemoteRepositoryProvider = new InterestRemoteRepositoryProvider(coreComponentParam);
      // Both remote repository adapters are created on the two lines just above, which this
      // factory requires since it captures them at creation.
      this.removalRepository = DoubleCheck.provider(ApplicationModule_ProvidesRemovalRepositoryFactory.create(applicationModuleParam, sourceRemoteRepositoryProvider, interestRemoteRepositoryProvider));
      this.contextProvider = new ContextProvider(coreComponentParam);
      this.multiplatformLoggerProvider = new MultiplatformLoggerProvider(coreComponentParam);
      // contextProvider and multiplatformLoggerProvider are assigned immediately before, and
      // preferencesProvider earlier in this pass, so all three exist when this factory captures
      // them.
      this.reviewManagerHelper = DoubleCheck.provider(ApplicationModule_ProvideReviewManagerHelperFactory.create(applicationModuleParam, contextProvider, preferencesProvider, multiplatformLoggerProvider));
      // From here to the end of the pass only adapters are created; none are used in this method,
      // they are waiting for the lifecycle factory in initialize2.
      this.localPreferencesRepositoryProvider = new LocalPreferencesRepositoryProvider(coreComponentParam);
      this.paginationManagerProvider = new PaginationManagerProvider(coreComponentParam);
      this.storyFeedDAOProvider = new StoryFeedDAOProvider(coreComponentParam);
      this.storyOverviewDAOProvider = new StoryOverviewDAOProvider(coreComponentParam);
      this.paidFeatureStorageProvider = new PaidFeatureStorageProvider(coreComponentParam);
      this.lifeCycleCleanupManagerProvider = new LifeCycleCleanupManagerProvider(coreComponentParam);
      this.cacheManagerProvider = new CacheManagerProvider(coreComponentParam);
      this.backgroundManagerProvider = new BackgroundManagerProvider(coreComponentParam);
      this.multiplatformCoroutinesProvider = new MultiplatformCoroutinesProvider(coreComponentParam);
    }

    /**
     * Second pass: builds the push token sync, lifecycle, widget, Blindspot and location
     * singletons, all from providers already in place.
     */
    public final void initialize2(final ApplicationModule applicationModuleParam,
        final CoreComponent coreComponentParam) {
      // Set first in this pass because pushTokenSync on the next line and groundLocationManager at
      // the end both capture it.
      this.userRemoteRepositoryProvider = new UserRemoteRepositoryProvider(coreComponentParam);
      // Must come before groundLifeCycle, whose factory takes this cached provider as its last
      // input; swapping the two lines would pass a null provider into the lifecycle factory.
      this.pushTokenSync = DoubleCheck.provider(ApplicationModule_ProvidesPushTokenSyncFactory.create(applicationModuleParam, contextProvider, preferencesProvider, userRemoteRepositoryProvider));
      // Every input except pushTokenSync comes from the first pass; the lifecycle object is
      // cached, so its dependencies are fetched once, on the first get(), which UCICApplication
      // injection triggers.
      this.groundLifeCycle = DoubleCheck.provider(ApplicationModule_ProvidesGroundLifeCycleFactory.create(applicationModuleParam, contextProvider, localPreferencesRepositoryProvider, paginationManagerProvider, storyFeedDAOProvider, storyOverviewDAOProvider, paidFeatureStorageProvider, lifeCycleCleanupManagerProvider, cacheManagerProvider, backgroundManagerProvider, multiplatformCoroutinesProvider, pushTokenSync));
      this.groundWidgetRepository = DoubleCheck.provider(ApplicationModule_ProvidesGroundWidgetRepositoryFactory.create(applicationModuleParam));
      // Receives only config and the HTTP client, not the converter factory, so any conversion
      // setup is left to the module method.
      this.blindspotApi = DoubleCheck.provider(ApplicationModule_ProvidesBlindspotApiFactory.create(applicationModuleParam, configProvider, okHttpClientProvider));
      this.applicationProvider = new ApplicationProvider(coreComponentParam);
      this.userPlacesRemoteRepositoryProvider = new UserPlacesRemoteRepositoryProvider(coreComponentParam);
      // Captures providers from both passes, including userRemoteRepositoryProvider from this one;
      // its coroutine scope provider is the uncached adapter from the first pass.
      this.groundLocationManager = DoubleCheck.provider(ApplicationModule_ProvidesGroundLocationManagerFactory.create(applicationModuleParam, applicationProvider, localPreferencesRepositoryProvider, userPlacesRemoteRepositoryProvider, userRemoteRepositoryProvider, coroutineScopeProvider));
    }

    /**
     * The home feeds' repositories that HomeViewModelFactory takes: the feed story repository over
     * the story APIs, the configuration with its dots and the special feeds, from their modules.
     */
    public final void initialize3(final EventRepositoryModule eventRepositoryModule,
        final ConfigModule configModule, final SpecialModule specialModule,
        final CoreComponent coreComponentParam) {
      // A local rather than a field, so only the three story API factories on the next line see
      // this client; every other API in the graph uses providesHttpClientForApi() through
      // okHttpClientProvider.
      Provider<OkHttpClient> okHttpClientWithoutCacheProvider = new OkHttpClientWithoutCacheProvider(coreComponentParam);
      // The story, Cloudfront story and story actions APIs are each wrapped in DoubleCheck and
      // built from config plus the no-cache client; the repository also takes the cache manager
      // adapter from the first pass and new, uncached pagination and stories remote repository
      // adapters created inline.
      this.eventStoryRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventStoryRepositoryFactory.create(eventRepositoryModule, DoubleCheck.provider(EventRepositoryModule_ProvidesStoryApiFactory.create(eventRepositoryModule, configProvider, okHttpClientWithoutCacheProvider)), DoubleCheck.provider(EventRepositoryModule_ProvidesCloudfrontStoryApiFactory.create(eventRepositoryModule, configProvider, okHttpClientWithoutCacheProvider)), DoubleCheck.provider(EventRepositoryModule_ProvidesStoryActionsApiFactory.create(eventRepositoryModule, configProvider, okHttpClientWithoutCacheProvider)), cacheManagerProvider, new PaginationProvider(coreComponentParam), new StoriesRemoteRepositoryProvider(coreComponentParam)));
      // The config API is cached and built with the regular client and the converter factory; the
      // repository adds the user remote repository and preferences, which is why this pass runs
      // after initialize2.
      this.dotsConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModule, DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModule, configProvider, okHttpClientProvider, gsonConverterFactoryProvider)), userRemoteRepositoryProvider, preferencesProvider));
      // The feed object DAO comes from the database returned by provideDB(), wrapped in its own
      // cache, so the repository's DAO is built once even if the database adapter is asked again.
      this.specialFeedRepositoryProvider = DoubleCheck.provider(SpecialModule_ProvidesSpecialFeedRepositoryFactory.create(specialModule, DoubleCheck.provider(SpecialModule_ProvidesSpecialFeedApiFactory.create(specialModule, configProvider, okHttpClientProvider)), DoubleCheck.provider(SpecialModule_ProvidesFeedObjectDAOFactory.create(specialModule, new GroundDataBaseProvider(coreComponentParam)))));
    }

    /**
     * Each interface inject method forwards to a matching injectX method, which sets that type's
     * fields and returns the instance; the forwarding methods add no logic, so all behaviour lives
     * in the injectX bodies.
     */
    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(MainNavigationActivity mainNavigationActivity) {
      injectMainNavigationActivity(mainNavigationActivity);
    }

    @Override
    public void inject(MainComposeNavigationActivity mainComposeNavigationActivity) {
      injectMainComposeNavigationActivity(mainComposeNavigationActivity);
    }

    @Override
    public void inject(BiasDialogActivity biasDialogActivity) {
      injectBiasDialogActivity(biasDialogActivity);
    }

    @Override
    public void inject(ReportActivity reportActivity) {
      injectReportActivity(reportActivity);
    }

    @Override
    public void inject(DisplaySettingsActivity displaySettingsActivity) {
      injectDisplaySettingsActivity(displaySettingsActivity);
    }

    @Override
    public void inject(CollectionProfileActivity collectionProfileActivity) {
      injectCollectionProfileActivity(collectionProfileActivity);
    }

    @Override
    public void inject(CollectionProfileFragment collectionProfileFragment) {
      injectCollectionProfileFragment(collectionProfileFragment);
    }

    @Override
    public void inject(SourceProfileActivity sourceProfileActivity) {
      injectSourceProfileActivity(sourceProfileActivity);
    }

    @Override
    public void inject(SourceProfileFragment sourceProfileFragment) {
      injectSourceProfileFragment(sourceProfileFragment);
    }

    @Override
    public void inject(ForceUpdateActivity forceUpdateActivity) {
      injectForceUpdateActivity(forceUpdateActivity);
    }

    @Override
    public void inject(GroundBottomSheetFragment groundBottomSheetFragment) {
      injectGroundBottomSheetFragment(groundBottomSheetFragment);
    }

    @Override
    public void inject(SubscriptionRequiredDialog subscriptionRequiredDialog) {
      injectSubscriptionRequiredDialog(subscriptionRequiredDialog);
    }

    /**
     * The application object gets the lifecycle singleton here, so this call is what first builds
     * the lifecycle graph and, through it, can reach the push token sync.
     */
    @Override
    public void inject(UCICApplication ucicApplication) {
      injectUCICApplication(ucicApplication);
    }

    /**
     * The service receives the same cached push token sync and widget repository as the rest of
     * the graph.
     */
    @Override
    public void inject(FCMService fcmService) {
      injectFCMService(fcmService);
    }

    /**
     * Workers get only the widget repository and coroutines, not the base activity fields.
     */
    @Override
    public void inject(WidgetUpdateWorker widgetUpdateWorker) {
      injectWidgetUpdateWorker(widgetUpdateWorker);
    }

    @Override
    public void inject(GroundSmallWidgetProvider groundSmallWidgetProvider) {
      injectGroundSmallWidgetProvider(groundSmallWidgetProvider);
    }

    /**
     * The relogin worker receives core values only; none of the cached singletons of this
     * component reach it.
     */
    @Override
    public void inject(GroundReloginWorker groundReloginWorker) {
      injectGroundReloginWorker(groundReloginWorker);
    }

    @Override
    public void inject(SurveyActivity surveyActivity) {
      injectSurveyActivity(surveyActivity);
    }

    @Override
    public void inject(EditionsActivity editionsActivity) {
      injectEditionsActivity(editionsActivity);
    }

    @Override
    public void inject(MyTopicsActivity myTopicsActivity) {
      injectMyTopicsActivity(myTopicsActivity);
    }

    @Override
    public void inject(TopicsSettingsActivity topicsSettingsActivity) {
      injectTopicsSettingsActivity(topicsSettingsActivity);
    }

    @Override
    public void inject(SourcesSettingsActivity sourcesSettingsActivity) {
      injectSourcesSettingsActivity(sourcesSettingsActivity);
    }

    @Override
    public void inject(EditSourceRatingActivity editSourceRatingActivity) {
      injectEditSourceRatingActivity(editSourceRatingActivity);
    }

    @Override
    public void inject(LocationsSettingsActivity locationsSettingsActivity) {
      injectLocationsSettingsActivity(locationsSettingsActivity);
    }

    @Override
    public void inject(LocalNewsActivity localNewsActivity) {
      injectLocalNewsActivity(localNewsActivity);
    }

    @Override
    public void inject(Last24Activity last24Activity) {
      injectLast24Activity(last24Activity);
    }

    @Override
    public void inject(Last24Fragment last24Fragment) {
      injectLast24Fragment(last24Fragment);
    }

    @Override
    public void inject(OrderActivity orderActivity) {
      injectOrderActivity(orderActivity);
    }

    /**
     * Sets the seven BaseActivity fields, then the splash-specific login services, in-app
     * listeners, deep link launcher and feature flags; returns the same instance so callers can
     * chain.
     */
    public final SplashActivity injectSplashActivity(SplashActivity instance) {
      // Every core value passes through checkNotNullFromComponent, which throws a
      // NullPointerException if the core component returns null, so a missing core binding fails
      // here instead of leaving a null field.
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SplashActivity_MembersInjector.injectGuestLoginService(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideGuestLoginService()));
      SplashActivity_MembersInjector.injectLoginProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLoginProvider()));
      // Calling get() on the cached listeners means the first splash injection builds the
      // analytics API and all three listeners; later screens receive those same objects.
      SplashActivity_MembersInjector.injectGroundInAppMessageClickListener(instance, inAppMessageClickListener.get());
      SplashActivity_MembersInjector.injectGroundInAppMessageDismissListener(instance, inAppMessageDismissListener.get());
      SplashActivity_MembersInjector.injectGroundInAppMessageImpressionListener(instance, inAppMessageImpressionListener.get());
      SplashActivity_MembersInjector.injectDeepLinkLauncher(instance, deepLinkLauncher.get());
      SplashActivity_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      SplashActivity_MembersInjector.injectLandingScreenContentProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLandingScreenContentProvider()));
      SplashActivity_MembersInjector.injectPostHog(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPosthog()));
      return instance;
    }

    /**
     * Builds a new MainViewModelFactory per call from values fetched from the core component at
     * that moment; only removalRepository comes from this component's cache. Two screens therefore
     * get separate factory objects that share whatever instances the core component hands out.
     */
    public MainViewModelFactory mainViewModelFactory() {
      return new MainViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.providePlatform()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()), Preconditions.checkNotNullFromComponent(coreComponent.providesAnalyticsRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseFeedRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocationsSettingsRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStorySourcesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesSurveyRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), removalRepository.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesAlertsDAO()), Preconditions.checkNotNullFromComponent(coreComponent.providesAlertsRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesThemeManager()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.provideEmailLoginService()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPosthog()));
    }

    /**
     * BaseActivity fields first, then the screen's own: a fresh main view-model factory, the
     * cached review helper, the three cached listeners and the cached deep link launcher, plus
     * core-provided tracker, selector and flags.
     */
    public final MainNavigationActivity injectMainNavigationActivity(MainNavigationActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      MainNavigationActivity_MembersInjector.injectNotificationTracker(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNotificationTracker()));
      // mainViewModelFactory() runs once per injection, so each MainNavigationActivity instance
      // holds its own factory.
      MainNavigationActivity_MembersInjector.injectViewModelFactory(instance, mainViewModelFactory());
      MainNavigationActivity_MembersInjector.injectReviewManagerHelper(instance, reviewManagerHelper.get());
      MainNavigationActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      MainNavigationActivity_MembersInjector.injectGroundInAppMessageClickListener(instance, inAppMessageClickListener.get());
      MainNavigationActivity_MembersInjector.injectGroundInAppMessageDismissListener(instance, inAppMessageDismissListener.get());
      MainNavigationActivity_MembersInjector.injectGroundInAppMessageImpressionListener(instance, inAppMessageImpressionListener.get());
      MainNavigationActivity_MembersInjector.injectSourceSelector(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideUserItemSelector()));
      MainNavigationActivity_MembersInjector.injectDeepLinkLauncher(instance, deepLinkLauncher.get());
      MainNavigationActivity_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      MainNavigationActivity_MembersInjector.injectMultiplatformGrowthBook(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
      return instance;
    }

    /**
     * Uses only this activity's own members injector and none of the BaseActivity calls, so
     * navigation, preferences and logger are set through its own fields; deep link launcher is the
     * shared cached one.
     */
    public final MainComposeNavigationActivity injectMainComposeNavigationActivity(
        MainComposeNavigationActivity instance) {
      MainComposeNavigationActivity_MembersInjector.injectFacebookCallbackManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideCallbackManager()));
      MainComposeNavigationActivity_MembersInjector.injectPermissionService(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()));
      MainComposeNavigationActivity_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      MainComposeNavigationActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      MainComposeNavigationActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      MainComposeNavigationActivity_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      MainComposeNavigationActivity_MembersInjector.injectMultiplatformGrowthBook(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()));
      MainComposeNavigationActivity_MembersInjector.injectDeepLinkLauncher(instance, deepLinkLauncher.get());
      MainComposeNavigationActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      MainComposeNavigationActivity_MembersInjector.injectViewModelFactory(instance, mainViewModelFactory());
      return instance;
    }

    /**
     * New alerts ViewModelFactory per call, built purely from core values; nothing from this
     * component's caches goes into it, and only BiasDialogActivity uses it.
     */
    public ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesAlertsRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPosthog()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }

    /**
     * BaseActivity fields, then a fresh alerts ViewModelFactory from viewModelFactory().
     */
    public final BiasDialogActivity injectBiasDialogActivity(BiasDialogActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      BiasDialogActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * BaseActivity fields, then a fresh MainViewModelFactory, the same kind MainNavigationActivity
     * receives.
     */
    public final ReportActivity injectReportActivity(ReportActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ReportActivity_MembersInjector.injectViewModelFactory(instance, mainViewModelFactory());
      return instance;
    }

    /**
     * BaseActivity fields plus a fresh MainViewModelFactory; no other screen-specific fields.
     */
    public final DisplaySettingsActivity injectDisplaySettingsActivity(
        DisplaySettingsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      DisplaySettingsActivity_MembersInjector.injectViewModelFactory(instance, mainViewModelFactory());
      return instance;
    }

    /**
     * BaseActivity fields plus the core config repository, not the cached
     * dotsConfigRepositoryProvider of this component.
     */
    public final CollectionProfileActivity injectCollectionProfileActivity(
        CollectionProfileActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      CollectionProfileActivity_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      return instance;
    }

    /**
     * Fragments use BaseFragment_MembersInjector, which sets the same seven kinds of value but
     * calls the logger field multiplatformLogger and sets navigation before the API.
     */
    public final CollectionProfileFragment injectCollectionProfileFragment(
        CollectionProfileFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      CollectionProfileFragment_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      return instance;
    }

    /**
     * BaseActivity fields plus the core config repository and environment.
     */
    public final SourceProfileActivity injectSourceProfileActivity(SourceProfileActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SourceProfileActivity_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      SourceProfileActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Same extra fields as SourceProfileActivity, set through the fragment base injector.
     */
    public final SourceProfileFragment injectSourceProfileFragment(SourceProfileFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SourceProfileFragment_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      SourceProfileFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Only the seven BaseActivity fields are set; the activity gets no screen-specific dependency
     * from this component.
     */
    public final ForceUpdateActivity injectForceUpdateActivity(ForceUpdateActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Receives only the core environment, under the legacy name; neither base activity nor base
     * fragment fields are set here.
     */
    public final GroundBottomSheetFragment injectGroundBottomSheetFragment(
        GroundBottomSheetFragment instance) {
      GroundBottomSheetFragment_MembersInjector.injectLegacyEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Like the bottom sheet fragment, only the core environment is injected.
     */
    public final SubscriptionRequiredDialog injectSubscriptionRequiredDialog(
        SubscriptionRequiredDialog instance) {
      SubscriptionRequiredDialog_MembersInjector.injectLegacyEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * The application object gets its own field set: core services, the cached lifecycle listener
     * and the shared deep link launcher.
     */
    public final UCICApplication injectUCICApplication(UCICApplication instance) {
      UCICApplication_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      UCICApplication_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      UCICApplication_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      UCICApplication_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      UCICApplication_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      UCICApplication_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      // groundLifeCycle.get() builds the lifecycle object on first call, pulling context, DAOs,
      // managers and the push token sync from their providers.
      UCICApplication_MembersInjector.injectLifecycleListener(instance, groundLifeCycle.get());
      UCICApplication_MembersInjector.injectUpdateApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideUpdateApi()));
      UCICApplication_MembersInjector.injectCoroutineScopeProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      UCICApplication_MembersInjector.injectLogoutService(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()));
      UCICApplication_MembersInjector.injectUserRemoteRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()));
      UCICApplication_MembersInjector.injectMultiplatformPurchases(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()));
      UCICApplication_MembersInjector.injectDeepLinkLauncher(instance, deepLinkLauncher.get());
      return instance;
    }

    /**
     * The messaging service gets core services plus the cached push token sync and widget
     * repository, so token syncs and widget updates it triggers use the same objects as the rest
     * of the app.
     */
    public final FCMService injectFCMService(FCMService instance) {
      FCMService_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      FCMService_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      FCMService_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      // The service's API field comes from provideUpdateApi(), whereas the base activity API field
      // comes from provideApiEndPoint().
      FCMService_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideUpdateApi()));
      // Same cached instance the lifecycle factory received a provider for.
      FCMService_MembersInjector.injectPushTokenSync(instance, pushTokenSync.get());
      FCMService_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      FCMService_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      FCMService_MembersInjector.injectCoroutineScopeProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      FCMService_MembersInjector.injectLogoutService(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()));
      FCMService_MembersInjector.injectNotificationTracker(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNotificationTracker()));
      // Shared with the widget worker and the small widget provider.
      FCMService_MembersInjector.injectWidgetRepository(instance, groundWidgetRepository.get());
      FCMService_MembersInjector.injectMultiplatformCoroutines(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
      return instance;
    }

    /**
     * Only the cached widget repository and core coroutines are set.
     */
    public final WidgetUpdateWorker injectWidgetUpdateWorker(WidgetUpdateWorker instance) {
      WidgetUpdateWorker_MembersInjector.injectWidgetRepository(instance, groundWidgetRepository.get());
      WidgetUpdateWorker_MembersInjector.injectMultiplatformCoroutines(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
      return instance;
    }

    /**
     * The cached widget repository plus core navigation.
     */
    public final GroundSmallWidgetProvider injectGroundSmallWidgetProvider(
        GroundSmallWidgetProvider instance) {
      GroundSmallWidgetProvider_MembersInjector.injectWidgetRepository(instance, groundWidgetRepository.get());
      GroundSmallWidgetProvider_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      return instance;
    }

    /**
     * The preferences field here is filled from providesLocalPreferencesRepository(), not from
     * providePreferences() as in most other injectors.
     */
    public final GroundReloginWorker injectGroundReloginWorker(GroundReloginWorker instance) {
      GroundReloginWorker_MembersInjector.injectCoroutines(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
      GroundReloginWorker_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      GroundReloginWorker_MembersInjector.injectHttpClientConfigurator(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()));
      GroundReloginWorker_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()));
      GroundReloginWorker_MembersInjector.injectLogoutService(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()));
      return instance;
    }

    /**
     * BaseActivity fields plus a fresh MainViewModelFactory.
     */
    public final SurveyActivity injectSurveyActivity(SurveyActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SurveyActivity_MembersInjector.injectViewModelFactory(instance, mainViewModelFactory());
      return instance;
    }

    /**
     * BaseActivity fields plus a fresh HomeViewModelFactory, the only shown injector that uses
     * one.
     */
    public final MyTopicsActivity injectMyTopicsActivity(MyTopicsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      MyTopicsActivity_MembersInjector.injectViewModelFactory(instance, homeViewModelFactory());
      return instance;
    }

    /**
     * New factory per call; most arguments come from the core component at call time, but
     * blindspotApi, groundLocationManager and the event story, dots config and special feed
     * repositories come from this component's caches, so every HomeViewModelFactory shares those
     * five objects.
     */
    public HomeViewModelFactory homeViewModelFactory() {
      return new HomeViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), blindspotApi.get(), groundLocationManager.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesFeedSettingsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesBackgroundManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserReadsManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), eventStoryRepositoryProvider.get(), dotsConfigRepositoryProvider.get(), specialFeedRepositoryProvider.get());
    }

    /**
     * BaseActivity fields, a fresh MoreModelFactory and the core multiplatform environment.
     */
    public final EditionsActivity injectEditionsActivity(EditionsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EditionsActivity_MembersInjector.injectViewModelFactory(instance, moreModelFactory());
      EditionsActivity_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * New factory per call, entirely from core values except the last argument, a
     * ConfigRepositoryImpl built on the spot with a new ConfigModule and an uncached config API;
     * each call therefore creates its own config API and repository rather than reusing
     * dotsConfigRepositoryProvider.
     */
    public MoreModelFactory moreModelFactory() {
      return new MoreModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providePlatform()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCollectionRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providseFeedRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideLogout()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesEditionFeedsRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), new ConfigRepositoryImpl(ConfigModule_ProvidesConfigApiFactory.providesConfigApi(new ConfigModule(), Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi()), Preconditions.checkNotNullFromComponent(coreComponent.providesGsonConverterFactory())), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences())));
    }

    /**
     * Only the seven BaseActivity fields; no view-model factory is injected for this screen.
     */
    public final TopicsSettingsActivity injectTopicsSettingsActivity(TopicsSettingsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Only the BaseActivity fields, like the topics settings screen.
     */
    public final SourcesSettingsActivity injectSourcesSettingsActivity(SourcesSettingsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Only the BaseActivity fields are set.
     */
    public final EditSourceRatingActivity injectEditSourceRatingActivity(
        EditSourceRatingActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Only the BaseActivity fields; the location manager singleton is not injected here.
     */
    public final LocationsSettingsActivity injectLocationsSettingsActivity(
        LocationsSettingsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Only the BaseActivity fields are set.
     */
    public final LocalNewsActivity injectLocalNewsActivity(LocalNewsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Only the BaseActivity fields; its fragment below gets the matching base fragment fields.
     */
    public final Last24Activity injectLast24Activity(Last24Activity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      return instance;
    }

    /**
     * Only the base fragment fields are set.
     */
    public final Last24Fragment injectLast24Fragment(Last24Fragment instance) {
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
     * BaseActivity fields, a fresh MoreModelFactory and the core app preferences.
     */
    public final OrderActivity injectOrderActivity(OrderActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      OrderActivity_MembersInjector.injectViewModelFactory(instance, moreModelFactory());
      OrderActivity_MembersInjector.injectAppPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()));
      return instance;
    }

    /**
     * Adapter that turns a core component method into a Provider; it holds no cache, so each get()
     * asks the core component again and throws a NullPointerException if the answer is null. The
     * adapters below follow this same pattern with different core methods.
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
     * Reads providesHttpClientForApi(); the no-cache variant further down reads a different core
     * method.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public OkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
      }
    }

    /**
     * Returns the converter factory given to the analytics and config API factories.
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
     * Core preferences, distinct from the LocalPreferencesRepository adapter below.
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
     * Wraps the core scope provider so factories can take it as a Provider; each get() repeats the
     * core call.
     */
    public static final class CoroutineScopeProviderProvider implements Provider<CoroutineScopeProvider> {
      public final CoreComponent coreComponent;

      public CoroutineScopeProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineScopeProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider());
      }
    }

    /**
     * Consumed by the removal repository factory only.
     */
    public static final class SourceRemoteRepositoryProvider implements Provider<SourceRemoteRepository> {
      public final CoreComponent coreComponent;

      public SourceRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SourceRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesSourceRemoteRepository());
      }
    }

    /**
     * Also consumed only by the removal repository factory.
     */
    public static final class InterestRemoteRepositoryProvider implements Provider<InterestRemoteRepository> {
      public final CoreComponent coreComponent;

      public InterestRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public InterestRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRemoteRepository());
      }
    }

    /**
     * Supplies the Android context to the review helper, push token sync and lifecycle factories.
     */
    public static final class ContextProvider implements Provider<Context> {
      public final CoreComponent coreComponent;

      public ContextProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideContext());
      }
    }

    /**
     * Reads providseMultiplatformLogger(), the same core method the inject methods use for their
     * logger fields.
     */
    public static final class MultiplatformLoggerProvider implements Provider<MultiplatformLogger> {
      public final CoreComponent coreComponent;

      public MultiplatformLoggerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MultiplatformLogger get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger());
      }
    }

    /**
     * Supplies the lifecycle and location manager factories.
     */
    public static final class LocalPreferencesRepositoryProvider implements Provider<LocalPreferencesRepository> {
      public final CoreComponent coreComponent;

      public LocalPreferencesRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LocalPreferencesRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository());
      }
    }

    /**
     * Pagination manager for the lifecycle factory; the separate Pagination adapter below serves
     * the story repository.
     */
    public static final class PaginationManagerProvider implements Provider<PaginationManager> {
      public final CoreComponent coreComponent;

      public PaginationManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PaginationManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesPaginationManager());
      }
    }

    /**
     * The StoryFeedDAO comes from providesLeanEventDAO() on the core component.
     */
    public static final class StoryFeedDAOProvider implements Provider<StoryFeedDAO> {
      public final CoreComponent coreComponent;

      public StoryFeedDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryFeedDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
      }
    }

    /**
     * The StoryOverviewDAO comes from providesStoryObjectDAO() on the core component.
     */
    public static final class StoryOverviewDAOProvider implements Provider<StoryOverviewDAO> {
      public final CoreComponent coreComponent;

      public StoryOverviewDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryOverviewDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoryObjectDAO());
      }
    }

    /**
     * Paid feature storage for the lifecycle factory; inject methods fetch it from the core
     * directly.
     */
    public static final class PaidFeatureStorageProvider implements Provider<PaidFeatureStorage> {
      public final CoreComponent coreComponent;

      public PaidFeatureStorageProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PaidFeatureStorage get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage());
      }
    }

    /**
     * Cleanup manager input for the lifecycle factory.
     */
    public static final class LifeCycleCleanupManagerProvider implements Provider<LifeCycleCleanupManager> {
      public final CoreComponent coreComponent;

      public LifeCycleCleanupManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LifeCycleCleanupManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLifeCycleCleanupManager());
      }
    }

    /**
     * Shared by the lifecycle factory and the event story repository factory.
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

    /**
     * Background manager input for the lifecycle factory.
     */
    public static final class BackgroundManagerProvider implements Provider<BackgroundManager> {
      public final CoreComponent coreComponent;

      public BackgroundManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public BackgroundManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesBackgroundManager());
      }
    }

    /**
     * Coroutines input for the lifecycle factory.
     */
    public static final class MultiplatformCoroutinesProvider implements Provider<MultiplatformCoroutines> {
      public final CoreComponent coreComponent;

      public MultiplatformCoroutinesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MultiplatformCoroutines get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines());
      }
    }

    /**
     * Read by the push token sync, location manager and dots config repository factories.
     */
    public static final class UserRemoteRepositoryProvider implements Provider<UserRemoteRepository> {
      public final CoreComponent coreComponent;

      public UserRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository());
      }
    }

    /**
     * Application input for the location manager factory.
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
     * User places input for the location manager factory.
     */
    public static final class UserPlacesRemoteRepositoryProvider implements Provider<UserPlacesRemoteRepository> {
      public final CoreComponent coreComponent;

      public UserPlacesRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserPlacesRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesUserPlacesRemoteRepository());
      }
    }

    /**
     * Reads providesHttpClientForApiWithoutCache(); created as a local in initialize3 and given
     * only to the three story API factories.
     */
    public static final class OkHttpClientWithoutCacheProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public OkHttpClientWithoutCacheProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApiWithoutCache());
      }
    }

    /**
     * Created inline in initialize3 for the event story repository only.
     */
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

    /**
     * Also created inline for the event story repository only.
     */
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
     * Database from provideDB(); the special module turns it into the feed object DAO, which is
     * cached, so this adapter is normally asked once.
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
  }
}
