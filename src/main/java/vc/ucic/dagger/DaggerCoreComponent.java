/*
 * Builds the application's shared object graph. A Builder collects nineteen module instances, and
 * CoreComponentImpl turns each binding into a provider field that accessor and members-injection
 * methods read from. Almost every provider is wrapped in DoubleCheck, so the first get() builds
 * the object and later calls on the same component return it. The application, context,
 * cache-configuration, trust-manager and three cache bindings are left unwrapped and call their
 * module again on each get(). Construction only chains providers together; objects come into being
 * on first request and pull in their dependencies as they go. The five initialize methods must run
 * in constructor order, because later providers capture provider fields assigned by earlier ones.
 */
package vc.ucic.dagger;

import android.app.Application;
import android.content.Context;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.example.core.coroutine.CoroutineContextProvider;
import com.example.core.coroutine.CoroutineScopeProvider;
import com.example.core.coroutine.dagger.CoroutinesModule;
import com.example.core.coroutine.dagger.CoroutinesModule_ProvidesCoroutineContextProviderFactory;
import com.example.core.coroutine.dagger.CoroutinesModule_ProvidesCoroutineScopeProviderFactory;
import com.facebook.CallbackManager;
import com.rennomex.core.api.Config;
import com.rennomex.core.http.CacheModule;
import com.rennomex.core.http.CacheModule_ProvidesApiCacheFactory;
import com.rennomex.core.http.CacheModule_ProvidesImageCacheFactory;
import com.rennomex.core.http.CacheModule_ProvidesVideoCacheFactory;
import com.rennomex.core.http.CoreHttpModule;
import com.rennomex.core.http.CoreHttpModule_ProvideHttpClientForImagesFactory;
import com.rennomex.core.http.CoreHttpModule_ProvideHttpClientForVideoFactory;
import com.rennomex.core.http.CoreHttpModule_ProvidesCacheConfigurationFactory;
import com.rennomex.core.http.CoreHttpModule_ProvidesOkHttpForApiFactory;
import com.rennomex.core.http.CoreHttpModule_ProvidesOkHttpForApiWithoutCacheFactory;
import com.rennomex.core.http.CoreHttpModule_ProvidesTrustManagerFactory;
import com.rennomex.core.http.InterceptorHttpModule;
import com.rennomex.core.http.InterceptorHttpModule_ProvidesAuthInterceptorFactory;
import com.rennomex.core.http.InterceptorHttpModule_ProvidesChuckerInterceptorFactory;
import com.rennomex.core.http.InterceptorHttpModule_ProvidesCurlInterceptorFactory;
import com.rennomex.core.http.InterceptorHttpModule_ProvidesHttpLoggingInterceptorFactory;
import com.rennomex.core.http.InterceptorHttpModule_ProvidesNoCacheInterceptorFactory;
import com.rennomex.core.http.InterceptorHttpModule_ProvidesUnauthorisedInterceptorFactory;
import com.rennomex.core.http.JsonModule;
import com.rennomex.core.http.JsonModule_ProvidesGsonConverterFactoryFactory;
import com.rennomex.core.http.cache.CacheConfiguration;
import com.rennomex.core.preferences.di.PreferencesModule_ProvidesPreferences$core_preferences_releaseFactory;
import com.rennomex.core.http.interceptor.AuthInterceptor;
import com.rennomex.core.http.interceptor.NoCacheInterceptor;
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor;
import com.rennomex.core.ui.ItemSelector;
import com.rennomex.core.ui.dagger.UserActionsModule;
import com.rennomex.core.ui.dagger.UserActionsModule_ProvidesItemSelectorFactory;
import com.rennomex.core.ui.dagger.UserActionsModule_ProvidesUserActionRecorderFactory;
import com.rennomex.core.ui.graphics.GraphicsContentHelper;
import com.rennomex.core.ui.interactions.UserActionRecorder;
import com.rennomex.core.ui.listener.LifeCycleCleanupManager;
import com.rennomex.images.ImageLoader;
import com.rennomex.multiplatform.repository.AlertsRepository;
import com.rennomex.multiplatform.repository.CollectionRepository;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.DiscoveryRepository;
import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.InterestRepository;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.SearchRepository;
import com.rennomex.multiplatform.repository.SourceRepository;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.SurveyRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfig;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.AlertsDAO;
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO;
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO;
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO;
import com.rennomex.multiplatform.repository.dao.SourceDAO;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.BackgroundManager;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager;
import com.rennomex.multiplatform.repository.manager.SubscriptionManager;
import com.rennomex.multiplatform.repository.manager.UserReadsManager;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository;
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository;
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.Platform;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.ColorPreferences;
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.location.LocationService;
import com.rennomex.multiplatform.ui.login.EmailLoginService;
import com.rennomex.multiplatform.ui.login.GuestLoginService;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.ui.login.SocialLoginService;
import com.rennomex.multiplatform.ui.login.TokenProvider;
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider;
import com.rennomex.multiplatform.ui.permissions.PermissionService;
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer;
import com.rennomex.multiplatform.ui.theme.ThemeManager;
import com.rennomex.multiplatform.ui.utils.StringProvider;
import com.rennomex.repository.dao.EventCommentsDAO;
import com.rennomex.repository.dao.EventObjectDAO;
import com.moczul.ok2curl.CurlInterceptor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.dao.GroundDataBase;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.data.endpoints.NotificationApi;
import vc.ucic.data.endpoints.UpdateApi;
import vc.ucic.data.providers.LoginProvider;
import vc.ucic.exo.AutoPlayManager;
import vc.ucic.exo.ExoPlayerNewWrapper;
import vc.ucic.helper.NotificationTracker;
import vc.ucic.jobs.BaseJob_MembersInjector;
import vc.ucic.jobs.DownloadStatusJob;
import vc.ucic.jobs.GeoSingleUpdateJob;
import vc.ucic.jobs.GeoSingleUpdateJob_MembersInjector;
import vc.ucic.jobs.MediaErrorStatusJob;
import vc.ucic.jobs.ReloginJob;
import vc.ucic.jobs.ReloginJob_MembersInjector;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.receiver.ActionsNotificationsReceiver;
import vc.ucic.receiver.ActionsNotificationsReceiver_MembersInjector;
import vc.ucic.receiver.DismissNotificationsReceiver;
import vc.ucic.receiver.DismissNotificationsReceiver_MembersInjector;
import vc.ucic.storage.EventCategoryStorage;
import vc.ucic.subviews.permissions.LocationPermissionDialog;
import vc.ucic.subviews.permissions.LocationPermissionDialog_MembersInjector;
import vc.ucic.subviews.permissions.PermissionDialog;
import vc.ucic.subviews.permissions.PermissionDialog_MembersInjector;

/**
 * Holds only static entry points. The private constructor leaves builder() as the way in, so a
 * component is obtained by calling builder(), the module setters, and then build().
 */
public final class DaggerCoreComponent {
  private DaggerCoreComponent() {
  }

  /**
   * Returns a new Builder on each call, and builders share no state. Two builders therefore yield
   * two independent components, each with its own set of cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the component exists. Every field starts null. Required
   * modules must be supplied before build(), and the rest are filled with no-argument modules
   * inside build(). The fields are public, so code can assign them directly without the null check
   * that the setter methods apply. build() still rejects a required module left null.
   */
  public static final class Builder {
    /**
     * Required. build() throws if this is still null. The Application and Context providers both
     * read from this module, and several accessors keep calling into it after construction.
     */
    public ContextModule contextModule;

    public PreferencesModule preferencesModule;

    public ConfigurationModule configurationModule;

    public StorageModule storageModule;

    /**
     * Optional. When it is left null, build() stores a new NotificationModule here before
     * constructing the component.
     */
    public NotificationModule notificationModule;

    public NavigationModule navigationModule;

    public UIModule uiModule;

    /**
     * Required. It is the only source of the database binding and of every DAO binding in the
     * component.
     */
    public DBModule dBModule;

    public CoreHttpModule coreHttpModule;

    public CacheModule cacheModule;

    public InterceptorHttpModule interceptorHttpModule;

    public ApiModule apiModule;

    public CoroutinesModule coroutinesModule;

    public JsonModule jsonModule;

    public SecurityModule securityModule;

    public UserActionsModule userActionsModule;

    public StringProviderModule stringProviderModule;

    public LoginModule loginModule;

    /**
     * Required. It backs most repositories, managers, login services and platform bindings, and
     * none of them has a default.
     */
    public MultiplatformModule multiplatformModule;

    /**
     * Private, so a Builder can only be obtained through DaggerCoreComponent.builder().
     */
    private Builder() {
    }

    /**
     * Optional module setter. Passing null throws NullPointerException from checkNotNull; it does
     * not fall back to the default ApiModule that build() would otherwise create.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Validates the modules, fills in the missing ones, then constructs the component. Eleven
     * modules are mandatory: context, preferences, configuration, storage, navigation, DB, core
     * HTTP, interceptor HTTP, security, login and multiplatform. Eight have defaults, and build()
     * writes those back into this builder. Calling build() twice therefore reuses the same module
     * objects but still returns two CoreComponentImpl instances whose singleton providers are
     * separate.
     */
    public CoreComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the class as soon as it meets
      // a null. With several modules missing, only the first one in this sequence is reported;
      // with nothing set at all, that is ContextModule.
      Preconditions.checkBuilderRequirement(contextModule, ContextModule.class);
      Preconditions.checkBuilderRequirement(preferencesModule, PreferencesModule.class);
      Preconditions.checkBuilderRequirement(configurationModule, ConfigurationModule.class);
      Preconditions.checkBuilderRequirement(storageModule, StorageModule.class);
      // Example: a builder given only the eleven required modules leaves this method with all
      // nineteen fields non-null, and this is one of the eight assignments that fill the gaps.
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      Preconditions.checkBuilderRequirement(navigationModule, NavigationModule.class);
      if (uiModule == null) {
        this.uiModule = new UIModule();
      }
      Preconditions.checkBuilderRequirement(dBModule, DBModule.class);
      Preconditions.checkBuilderRequirement(coreHttpModule, CoreHttpModule.class);
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      Preconditions.checkBuilderRequirement(interceptorHttpModule, InterceptorHttpModule.class);
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      if (coroutinesModule == null) {
        this.coroutinesModule = new CoroutinesModule();
      }
      if (jsonModule == null) {
        this.jsonModule = new JsonModule();
      }
      Preconditions.checkBuilderRequirement(securityModule, SecurityModule.class);
      if (userActionsModule == null) {
        this.userActionsModule = new UserActionsModule();
      }
      if (stringProviderModule == null) {
        this.stringProviderModule = new StringProviderModule();
      }
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(multiplatformModule, MultiplatformModule.class);
      // Modules are passed positionally in the constructor's parameter order. The caller receives
      // the CoreComponent interface, not the concrete class.
      return new CoreComponentImpl(contextModule, preferencesModule, configurationModule, storageModule, notificationModule, navigationModule, uiModule, dBModule, coreHttpModule, cacheModule, interceptorHttpModule, apiModule, coroutinesModule, jsonModule, securityModule, userActionsModule, stringProviderModule, loginModule, multiplatformModule);
    }

    /**
     * Optional, like apiModule. Supplying one replaces the CacheModule that build() would
     * otherwise construct, and the API, image and video caches all come from it.
     */
    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder configurationModule(ConfigurationModule configurationModule) {
      this.configurationModule = Preconditions.checkNotNull(configurationModule);
      return this;
    }

    /**
     * Required setter. The ContextModule stays referenced by the component after construction,
     * because provideApplication, provideContext and providesStringProvider call into it on every
     * request.
     */
    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Required. It supplies the cache configuration, the trust manager and all four OkHttpClient
     * bindings.
     */
    public Builder coreHttpModule(CoreHttpModule coreHttpModule) {
      this.coreHttpModule = Preconditions.checkNotNull(coreHttpModule);
      return this;
    }

    public Builder coroutinesModule(CoroutinesModule coroutinesModule) {
      this.coroutinesModule = Preconditions.checkNotNull(coroutinesModule);
      return this;
    }

    /**
     * Required. Rejects null immediately, and build() would reject a never-set value as well.
     */
    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }

    /**
     * Required. It supplies the five interceptors shared by both API clients, plus the no-cache
     * interceptor used only by the uncached client.
     */
    public Builder interceptorHttpModule(InterceptorHttpModule interceptorHttpModule) {
      this.interceptorHttpModule = Preconditions.checkNotNull(interceptorHttpModule);
      return this;
    }

    public Builder jsonModule(JsonModule jsonModule) {
      this.jsonModule = Preconditions.checkNotNull(jsonModule);
      return this;
    }

    /**
     * Required. loginProvider and the guest, email and social login services all come from this
     * module.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Required. Because most providers in initializeLoginAndDaoProviders,
     * initializeNetworkProviders and initializeMultiplatformProviders take it, a missing module
     * would leave the bulk of the graph without a source.
     */
    public Builder multiplatformModule(MultiplatformModule multiplatformModule) {
      this.multiplatformModule = Preconditions.checkNotNull(multiplatformModule);
      return this;
    }

    public Builder navigationModule(NavigationModule navigationModule) {
      this.navigationModule = Preconditions.checkNotNull(navigationModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    public Builder storageModule(StorageModule storageModule) {
      this.storageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    public Builder stringProviderModule(StringProviderModule stringProviderModule) {
      this.stringProviderModule = Preconditions.checkNotNull(stringProviderModule);
      return this;
    }

    /**
     * The setter is spelled uIModule, but it writes the same uiModule field that build() fills
     * with new UIModule() when it is left null.
     */
    public Builder uIModule(UIModule uIModule) {
      this.uiModule = Preconditions.checkNotNull(uIModule);
      return this;
    }

    public Builder userActionsModule(UserActionsModule userActionsModule) {
      this.userActionsModule = Preconditions.checkNotNull(userActionsModule);
      return this;
    }
  }

  /**
   * Holds one provider field per binding. The constructor only assigns these fields; objects are
   * created when an accessor or inject method calls get(). Three modules are kept as fields
   * because a few accessors call their module's static methods directly instead of going through a
   * provider.
   */
  public static final class CoreComponentImpl implements CoreComponent {
    /**
     * Kept for provideApplication, provideContext and providesStringProvider. These read it on
     * every call, so they return whatever the module produces each time rather than a cached
     * value.
     */
    public final ContextModule contextModule;

    /**
     * Kept only for providesGsonConverterFactory, which has no provider field and so asks the
     * module anew on every call.
     */
    public final JsonModule jsonModule;

    /**
     * Kept for providesStringProvider, which builds its result from this module and a fresh
     * Context lookup on each call.
     */
    public final StringProviderModule stringProviderModule;

    public final CoreComponentImpl coreComponentImpl = this;

    /**
     * Provider fields are not final because the initialize methods assign them, not the
     * constructor body. Each one is null until the method that sets it has run, which is why those
     * methods must keep their order.
     */
    public Provider<Platform> platformProvider;

    public Provider<CoroutineContextProvider> coroutineContextProvider;

    /**
     * Unwrapped. Each get() calls ContextModule again, so whether every dependent sees one
     * Application is decided by ContextModule. The database provider caches what it builds from
     * it.
     */
    public Provider<Application> applicationProvider;

    public Provider<Context> contextProvider;

    public Provider<Preferences> preferencesProvider;

    public Provider<AppPreferences> appPreferencesProvider;

    public Provider<GroundDataBase> dataBaseProvider;

    public Provider<Config> configProvider;

    public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

    public Provider<AuthInterceptor> authInterceptorProvider;

    public Provider<UnauthorisedInterceptor> unauthorisedInterceptorProvider;

    public Provider<CurlInterceptor> curlInterceptorProvider;

    public Provider<ChuckerInterceptor> chuckerInterceptorProvider;

    public Provider<CacheConfiguration> cacheConfigurationProvider;

    public Provider<Cache> apiCacheProvider;

    public Provider<OkHttpClient> apiHttpClientProvider;

    public Provider<NotificationApi> notificationApiProvider;

    public Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

    public Provider<NotificationTracker> notificationTrackerProvider;

    public Provider<Navigation> navigationProvider;

    public Provider<ApiEndPoint> apiEndPointProvider;

    public Provider<UpdateApi> updateApiProvider;

    public Provider<UserRemoteRepository> userRemoteRepositoryProvider;

    public Provider<JobLauncher> jobLauncherProvider;

    public Provider<LogoutService> logoutServiceProvider;

    public Provider<MultiplatformLogger> loggerProvider;

    public Provider<CacheManager> cacheManagerProvider;

    public Provider<SecurityKeyProvider> securityKeyProvider;

    public Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

    public Provider<BetaMembership> betaMembershipProvider;

    public Provider<LoginProvider> loginProvider;

    public Provider<GuestLoginService> guestLoginServiceProvider;

    public Provider<EmailLoginService> emailLoginServiceProvider;

    public Provider<SocialLoginService> socialLoginServiceProvider;

    public Provider<UserActionRecorder> userActionRecorderProvider;

    public Provider<ItemSelector> itemSelectorProvider;

    public Provider<EventCategoryStorage> eventCategoryStorageProvider;

    public Provider<PaidFeatureStorage> paidFeatureStorageProvider;

    public Provider<SearchObjectDAO> searchObjectDAOProvider;

    public Provider<EventCommentsDAO> eventCommentsObjectDAOProvider;

    public Provider<EventObjectDAO> eventObjectDAOProvider;

    public Provider<StoryFeedDAO> leanEventDAOProvider;

    public Provider<InterestObjectDAO> interestObjectDAOProvider;

    public Provider<CarouselObjectDAO> carouselObjectDAOProvider;

    public Provider<StoryOverviewDAO> storyObjectDAOProvider;

    public Provider<SourceDAO> storySourceObjectDAOProvider;

    public Provider<AlertsDAO> alertsDAOProvider;

    public Provider<PaginationManager> paginationManagerProvider;

    public Provider<Cache> imageCacheProvider;

    public Provider<GraphicsContentHelper> graphicsContentHelperProvider;

    public Provider<ImageLoader> imageLoaderProvider;

    public Provider<ColorPreferences> colorPreferencesProvider;

    public Provider<Environment> environmentProvider;

    /**
     * A different Preferences type from preferencesProvider, with its own module and its own
     * cached instance. The two do not share state through this class.
     */
    public Provider<com.rennomex.core.preferences.Preferences> corePreferencesProvider;

    public Provider<ExoPlayerNewWrapper> exoPlayerNewWrapperProvider;

    public Provider<AutoPlayManager> autoPlayManagerProvider;

    /**
     * Unwrapped, so each get() calls CoreHttpModule again. Within this class it is read only by
     * the cached image client, so in practice one call is made per component.
     */
    public Provider<X509TrustManager> trustManagerProvider;

    public Provider<OkHttpClient> imageHttpClientProvider;

    public Provider<Cache> videoCacheProvider;

    public Provider<OkHttpClient> videoHttpClientProvider;

    public Provider<NoCacheInterceptor> noCacheInterceptorProvider;

    /**
     * Has the same five interceptor singletons as apiHttpClientProvider plus the no-cache
     * interceptor, but receives no Cache. The two API clients are distinct OkHttpClient objects.
     */
    public Provider<OkHttpClient> apiWithoutCacheHttpClientProvider;

    public Provider<LifeCycleCleanupManager> lifeCycleCleanupManagerProvider;

    public Provider<Pagination> paginationProvider;

    public Provider<UserPolicyRemoteRepository> userPolicyRemoteRepositoryProvider;

    public Provider<HttpClientConfig> httpClientConfigProvider;

    public Provider<AnalyticsRemoteRepository> analyticsRemoteRepositoryProvider;

    public Provider<EditionFeedsRemoteRepository> editionFeedsRemoteRepositoryProvider;

    public Provider<FeedRemoteRepository> feedRemoteRepositoryProvider;

    public Provider<LocationsSettingsRemoteRepository> locationsSettingsRemoteRepositoryProvider;

    public Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

    public Provider<StoryOverviewRemoteRepository> storyOverviewRemoteRepositoryProvider;

    public Provider<CollectionRepository> collectionRepositoryProvider;

    public Provider<OnboardingRemoteRepository> onboardingRemoteRepositoryProvider;

    public Provider<FeedSettingsManager> feedSettingsManagerProvider;

    public Provider<BackgroundManager> backgroundManagerProvider;

    public Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

    public Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

    public Provider<ContentGraphicsHelper> contentGraphicsHelperProvider;

    public Provider<UserPlacesRemoteRepository> userPlacesRemoteRepositoryProvider;

    public Provider<InterestRepository> interestRepositoryProvider;

    public Provider<DiscoveryRepository> discoveryRepositoryProvider;

    public Provider<SearchRepository> searchRepositoryProvider;

    public Provider<SourceRepository> storySourcesRepositoryProvider;

    public Provider<StoryPropertiesManager> storyPropertiesManagerProvider;

    public Provider<UserReadsManager> userReadsManagerProvider;

    public Provider<SubscriptionManager> subscriptionManagerProvider;

    public Provider<MultiplatformPurchases> multiplatformPurchasesProvider;

    public Provider<MultiplatformGrowthBook> growthBookProvider;

    public Provider<ThemeManager> themeManagerProvider;

    public Provider<SurveyRepository> surveyRepositoryProvider;

    public Provider<AlertsRepository> alertsRepositoryProvider;

    public Provider<StoryRepository> storyRepositoryProvider;

    public Provider<ConfigRepository> configRepositoryProvider;

    public Provider<FollowingRepository> followingRepositoryProvider;

    public Provider<InterestRemoteRepository> interestRemoteRepositoryProvider;

    public Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider;

    public Provider<TokenProvider> tokenProvider;

    public Provider<CallbackManager> callbackManagerProvider;

    public Provider<CoroutineScopeProvider> coroutineScopeProvider;

    public Provider<PermissionService> permissionServiceProvider;

    public Provider<LocationService> locationServiceProvider;

    public Provider<MultiplatformPostHog> postHogProvider;

    public Provider<LandingScreenContentProvider> landingScreenContentProvider;

    public Provider<PaywallInitializer> paywallInitializerProvider;

    /**
     * Stores the three modules that accessors need later, then fills every provider field. The
     * initialize calls are in dependency order. initializeNetworkProviders reads contextProvider,
     * configProvider, apiEndPointProvider, loggerProvider and others set by the first two methods.
     * initializeMultiplatformProviders reads graphicsContentHelperProvider and
     * httpClientConfiguratorProvider. Calling any of them earlier would hand null provider fields
     * to the factories, and get() would then fail on them.
     */
    public CoreComponentImpl(ContextModule contextModuleParam, PreferencesModule preferencesModule,
        ConfigurationModule configurationModule, StorageModule storageModule,
        NotificationModule notificationModule, NavigationModule navigationModule,
        UIModule uIModule, DBModule dBModule, CoreHttpModule coreHttpModule,
        CacheModule cacheModule, InterceptorHttpModule interceptorHttpModule,
        ApiModule apiModule, CoroutinesModule coroutinesModule, JsonModule jsonModuleParam,
        SecurityModule securityModule, UserActionsModule userActionsModule,
        StringProviderModule stringProviderModuleParam, LoginModule loginModule,
        MultiplatformModule multiplatformModule) {
      // These three assignments do not depend on the initialize calls below; only the provider
      // fields need ordering.
      this.contextModule = contextModuleParam;
      this.jsonModule = jsonModuleParam;
      this.stringProviderModule = stringProviderModuleParam;
      initializeCoreProviders(contextModuleParam, preferencesModule, configurationModule, storageModule, notificationModule, navigationModule, uIModule, dBModule, coreHttpModule, cacheModule, interceptorHttpModule, apiModule, coroutinesModule, jsonModuleParam, securityModule, userActionsModule, stringProviderModuleParam, loginModule, multiplatformModule);
      initializeLoginAndDaoProviders(contextModuleParam, preferencesModule, configurationModule, storageModule, notificationModule, navigationModule, uIModule, dBModule, coreHttpModule, cacheModule, interceptorHttpModule, apiModule, coroutinesModule, jsonModuleParam, securityModule, userActionsModule, stringProviderModuleParam, loginModule, multiplatformModule);
      initializeNetworkProviders(contextModuleParam, preferencesModule, configurationModule, storageModule, notificationModule, navigationModule, uIModule, dBModule, coreHttpModule, cacheModule, interceptorHttpModule, apiModule, coroutinesModule, jsonModuleParam, securityModule, userActionsModule, stringProviderModuleParam, loginModule, multiplatformModule);
      initializeMultiplatformProviders(contextModuleParam, preferencesModule, configurationModule, storageModule, notificationModule, navigationModule, uIModule, dBModule, coreHttpModule, cacheModule, interceptorHttpModule, apiModule, coroutinesModule, jsonModuleParam, securityModule, userActionsModule, stringProviderModuleParam, loginModule, multiplatformModule);
      // Runs last, but the paywall provider reads no other provider field, so its position carries
      // no dependency.
      initializePaywallProvider(contextModuleParam, preferencesModule, configurationModule, storageModule, notificationModule, navigationModule, uIModule, dBModule, coreHttpModule, cacheModule, interceptorHttpModule, apiModule, coroutinesModule, jsonModuleParam, securityModule, userActionsModule, stringProviderModuleParam, loginModule, multiplatformModule);
    }

    /**
     * Sets up platform, coroutine, context, preferences, database, config and interceptor
     * providers, then the cached API client and the three API bindings built on it. Each line
     * reads only providers assigned above it. The coroutine scope needs the coroutine context,
     * Config needs Preferences, the auth interceptor needs Config, and the API client needs all
     * five interceptors plus its cache.
     */
    public final void initializeCoreProviders(ContextModule contextModuleParam,
        PreferencesModule preferencesModule, ConfigurationModule configurationModule,
        StorageModule storageModule, NotificationModule notificationModule,
        NavigationModule navigationModule, UIModule uIModule, DBModule dBModule,
        CoreHttpModule coreHttpModule, CacheModule cacheModule,
        InterceptorHttpModule interceptorHttpModule, ApiModule apiModule,
        CoroutinesModule coroutinesModule, JsonModule jsonModuleParam,
        SecurityModule securityModule, UserActionsModule userActionsModule,
        StringProviderModule stringProviderModuleParam, LoginModule loginModule,
        MultiplatformModule multiplatformModule) {
      // DoubleCheck keeps one instance per component and synchronizes the first get(), so threads
      // racing for the platform still receive one object.
      this.platformProvider = DoubleCheck.provider(MultiplatformModule_ProvidePlatformFactory.create(multiplatformModule));
      this.tokenProvider = DoubleCheck.provider(MultiplatformModule_ProvideTokenProviderFactory.create(multiplatformModule));
      this.callbackManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvideCallbackManagerFactory.create(multiplatformModule));
      this.coroutineContextProvider = DoubleCheck.provider(CoroutinesModule_ProvidesCoroutineContextProviderFactory.create(coroutinesModule));
      // Receives the cached context provider, so the scope provider and
      // providesCoroutineContextProvider callers share one CoroutineContextProvider instance.
      this.coroutineScopeProvider = DoubleCheck.provider(CoroutinesModule_ProvidesCoroutineScopeProviderFactory.create(coroutinesModule, coroutineContextProvider));
      this.applicationProvider = ContextModule_ProvidesApplicationFactory.create(contextModuleParam);
      this.contextProvider = ContextModule_ProvidesContextFactory.create(contextModuleParam);
      // Context is passed as a provider, not a value. The Preferences object is built, and the
      // Context read, only on the first get().
      this.preferencesProvider = DoubleCheck.provider(PreferencesModule_ProvidesPreferences$UCICCoreFactory.create(preferencesModule, contextProvider));
      this.appPreferencesProvider = DoubleCheck.provider(PreferencesModule_ProvidesAppPreferencesFactory.create(preferencesModule));
      // Database construction waits for the first get(). In this class only provideDB() reads
      // dataBaseProvider; the DAO factories below receive dBModule but not this provider.
      this.dataBaseProvider = DoubleCheck.provider(DBModule_ProvidesDBFactory.create(dBModule, applicationProvider));
      // Config depends on Preferences, so the first request for Config also builds Preferences and
      // reads the Context through it.
      this.configProvider = DoubleCheck.provider(ConfigurationModule_ProvidesConfigFactory.create(configurationModule, preferencesProvider));
      this.httpLoggingInterceptorProvider = DoubleCheck.provider(InterceptorHttpModule_ProvidesHttpLoggingInterceptorFactory.create(interceptorHttpModule));
      // The auth interceptor is the only interceptor here that receives Config; the logging,
      // unauthorised, curl and Chucker interceptors take only the module.
      this.authInterceptorProvider = DoubleCheck.provider(InterceptorHttpModule_ProvidesAuthInterceptorFactory.create(interceptorHttpModule, configProvider));
      this.unauthorisedInterceptorProvider = DoubleCheck.provider(InterceptorHttpModule_ProvidesUnauthorisedInterceptorFactory.create(interceptorHttpModule));
      this.curlInterceptorProvider = DoubleCheck.provider(InterceptorHttpModule_ProvidesCurlInterceptorFactory.create(interceptorHttpModule));
      this.chuckerInterceptorProvider = DoubleCheck.provider(InterceptorHttpModule_ProvidesChuckerInterceptorFactory.create(interceptorHttpModule));
      // Unwrapped. Each of the three cache factories that receives it (API here, image and video
      // later) triggers a separate call to CoreHttpModule on get().
      this.cacheConfigurationProvider = CoreHttpModule_ProvidesCacheConfigurationFactory.create(coreHttpModule);
      // Unwrapped as well. It is cached indirectly, because its only reader in this class,
      // apiHttpClientProvider, is itself cached.
      this.apiCacheProvider = CacheModule_ProvidesApiCacheFactory.create(cacheModule, cacheConfigurationProvider);
      // Worked trace of a first get() on a fresh component: the logging interceptor is built, then
      // Config (through Preferences and Context) for the auth interceptor, then the unauthorised,
      // curl and Chucker interceptors, a CacheConfiguration and the API Cache, and finally the
      // client. A second get() returns that client with no module calls.
      this.apiHttpClientProvider = DoubleCheck.provider(CoreHttpModule_ProvidesOkHttpForApiFactory.create(coreHttpModule, httpLoggingInterceptorProvider, authInterceptorProvider, unauthorisedInterceptorProvider, curlInterceptorProvider, chuckerInterceptorProvider, apiCacheProvider));
      // NotificationApi, ApiEndPoint and UpdateApi all receive apiHttpClientProvider, so the three
      // share one OkHttpClient and its cache.
      this.notificationApiProvider = DoubleCheck.provider(ApiModule_ProvidesNotificationApiFactory.create(apiModule, configProvider, apiHttpClientProvider));
      this.localPreferencesRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideLocalPreferencesRepositoryFactory.create(multiplatformModule));
      // The tracker takes the notification API, the local preferences repository and the coroutine
      // scope provider. Its first get() can therefore build the API client chain and the coroutine
      // context as well. Both notification receivers are injected with this one instance.
      this.notificationTrackerProvider = DoubleCheck.provider(NotificationModule_ProvidesNotificationTracker$UCICCoreFactory.create(notificationModule, notificationApiProvider, localPreferencesRepositoryProvider, coroutineScopeProvider));
      this.navigationProvider = DoubleCheck.provider(NavigationModule_ProvidesNavigation$UCICCoreFactory.create(navigationModule));
      // Unlike NotificationApi and UpdateApi, ApiEndPoint also receives the Preferences provider.
      this.apiEndPointProvider = DoubleCheck.provider(ApiModule_ProvidesApiEndPointFactory.create(apiModule, configProvider, preferencesProvider, apiHttpClientProvider));
      this.updateApiProvider = DoubleCheck.provider(ApiModule_ProvidesUpdateApiFactory.create(apiModule, configProvider, apiHttpClientProvider));
    }

    /**
     * Assigns user, logging, security, login, user-action, storage, DAO and pagination providers.
     * It reads contextProvider, preferencesProvider, localPreferencesRepositoryProvider and
     * coroutineScopeProvider from initializeCoreProviders, so it must run after that method.
     * Inside it, the logger, cache manager, security key provider, HTTP client configurator and
     * beta membership are assigned before loginProvider needs them.
     */
    public final void initializeLoginAndDaoProviders(ContextModule contextModuleParam,
        PreferencesModule preferencesModule, ConfigurationModule configurationModule,
        StorageModule storageModule, NotificationModule notificationModule,
        NavigationModule navigationModule, UIModule uIModule, DBModule dBModule,
        CoreHttpModule coreHttpModule, CacheModule cacheModule,
        InterceptorHttpModule interceptorHttpModule, ApiModule apiModule,
        CoroutinesModule coroutinesModule, JsonModule jsonModuleParam,
        SecurityModule securityModule, UserActionsModule userActionsModule,
        StringProviderModule stringProviderModuleParam, LoginModule loginModule,
        MultiplatformModule multiplatformModule) {
      // Assigned first because jobLauncherProvider on the next line receives it.
      this.userRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideUserFactory.create(multiplatformModule));
      // Requesting the job launcher for the first time also builds the user remote repository it
      // is made from.
      this.jobLauncherProvider = DoubleCheck.provider(ConfigurationModule_ProvidesJobLauncherFactory.create(configurationModule, userRemoteRepositoryProvider));
      this.logoutServiceProvider = DoubleCheck.provider(MultiplatformModule_ProvidesLogoutServiceFactory.create(multiplatformModule));
      this.loggerProvider = DoubleCheck.provider(MultiplatformModule_ProvideLoggerFactory.create(multiplatformModule));
      this.cacheManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvidesCacheManagerFactory.create(multiplatformModule));
      this.securityKeyProvider = DoubleCheck.provider(SecurityModule_ProvidesSecurityKeyProviderFactory.create(securityModule));
      this.httpClientConfiguratorProvider = DoubleCheck.provider(MultiplatformModule_ProvideConfiguratorFactory.create(multiplatformModule));
      this.betaMembershipProvider = DoubleCheck.provider(MultiplatformModule_ProvideBetaMembershipFactory.create(multiplatformModule));
      // loginProvider has nine provider inputs. Its first get() may build Context, Preferences,
      // the local preferences repository, logger, cache manager, coroutine scope with its context
      // provider, security key provider, HTTP client configurator and beta membership, if none of
      // these exists yet.
      this.loginProvider = DoubleCheck.provider(LoginModule_ProvideLoginProviderFactory.create(loginModule, contextProvider, preferencesProvider, localPreferencesRepositoryProvider, loggerProvider, cacheManagerProvider, coroutineScopeProvider, securityKeyProvider, httpClientConfiguratorProvider, betaMembershipProvider));
      // The guest, email and social login services each take only loginModule and share no
      // provider input with loginProvider in this class.
      this.guestLoginServiceProvider = DoubleCheck.provider(LoginModule_ProvideGuestLoginServiceFactory.create(loginModule));
      this.emailLoginServiceProvider = DoubleCheck.provider(LoginModule_ProvideEmailLoginServiceFactory.create(loginModule));
      this.socialLoginServiceProvider = DoubleCheck.provider(LoginModule_ProvideSocialLoginServiceFactory.create(loginModule));
      // The recorder receives the Context provider; the item selector on the next line takes only
      // its module.
      this.userActionRecorderProvider = DoubleCheck.provider(UserActionsModule_ProvidesUserActionRecorderFactory.create(userActionsModule, contextProvider));
      this.itemSelectorProvider = DoubleCheck.provider(UserActionsModule_ProvidesItemSelectorFactory.create(userActionsModule));
      this.eventCategoryStorageProvider = DoubleCheck.provider(StorageModule_ProvidesEventCategoryStorage$UCICCoreFactory.create(storageModule));
      this.paidFeatureStorageProvider = DoubleCheck.provider(StorageModule_ProvidesPaidFeatureStorage$UCICCoreFactory.create(storageModule));
      // Every DAO in this run is built from dBModule alone. dataBaseProvider is not passed, so
      // DBModule decides whether a DAO and provideDB() reach the same database.
      this.searchObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesSearchObjectDAOFactory.create(dBModule));
      this.eventCommentsObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesEventCommentsObjectDAOFactory.create(dBModule));
      this.eventObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesEventObjectDAOFactory.create(dBModule));
      // Whatever the field name, this slot is typed StoryFeedDAO and is what providesLeanEventDAO
      // returns.
      this.leanEventDAOProvider = DoubleCheck.provider(DBModule_ProvidesLeanEventDAOFactory.create(dBModule));
      this.interestObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesInterestObjectDAOFactory.create(dBModule));
      this.carouselObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesCarouselObjectDAOFactory.create(dBModule));
      this.storyObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesStoryDAOFactory.create(dBModule));
      this.storySourceObjectDAOProvider = DoubleCheck.provider(DBModule_ProvidesStorySourceDAOFactory.create(dBModule));
      this.alertsDAOProvider = DoubleCheck.provider(DBModule_ProvidesAlertsDAOFactory.create(dBModule));
      // Comes from StorageModule, and is a different binding from paginationProvider, which
      // MultiplatformModule supplies in the next method.
      this.paginationManagerProvider = DoubleCheck.provider(StorageModule_ProvidesPaginationManagerFactory.create(storageModule));
    }

    /**
     * Assigns image, video, player, Environment and uncached-API providers, then a run of remote
     * repositories and managers. It needs both earlier methods. From the first it reads Context,
     * Preferences, Config, the logging and other interceptors, the cache configuration and
     * apiEndPointProvider. From the second it reads the logger, job launcher, storage and
     * user-action providers and the HTTP client configurator.
     */
    public final void initializeNetworkProviders(ContextModule contextModuleParam,
        PreferencesModule preferencesModule, ConfigurationModule configurationModule,
        StorageModule storageModule, NotificationModule notificationModule,
        NavigationModule navigationModule, UIModule uIModule, DBModule dBModule,
        CoreHttpModule coreHttpModule, CacheModule cacheModule,
        InterceptorHttpModule interceptorHttpModule, ApiModule apiModule,
        CoroutinesModule coroutinesModule, JsonModule jsonModuleParam,
        SecurityModule securityModule, UserActionsModule userActionsModule,
        StringProviderModule stringProviderModuleParam, LoginModule loginModule,
        MultiplatformModule multiplatformModule) {
      // Assigned before imageLoaderProvider, which receives it. contentGraphicsHelperProvider in
      // the next method also wraps this same instance, so every user sees one
      // GraphicsContentHelper.
      this.graphicsContentHelperProvider = DoubleCheck.provider(UIModule_ProvidesGraphicsContentHelperFactory.create(uIModule));
      // The image loader takes Context, Preferences and the graphics helper, not the image HTTP
      // client assigned below. That client is reached separately through
      // providesHttpClientForImages.
      this.imageLoaderProvider = DoubleCheck.provider(UIModule_ProvidesImageLoaderFactory.create(uIModule, contextProvider, preferencesProvider, graphicsContentHelperProvider));
      this.colorPreferencesProvider = DoubleCheck.provider(MultiplatformModule_ProvidesColorPreferencesFactory.create(multiplatformModule));
      this.trustManagerProvider = CoreHttpModule_ProvidesTrustManagerFactory.create(coreHttpModule);
      // The image cache makes its own call for a CacheConfiguration, separate from the API cache's
      // call.
      this.imageCacheProvider = CacheModule_ProvidesImageCacheFactory.create(cacheModule, cacheConfigurationProvider);
      // The image client takes the trust manager, the shared logging interceptor and the image
      // cache. It takes none of the auth, unauthorised, curl or Chucker interceptors given to the
      // API clients.
      this.imageHttpClientProvider = DoubleCheck.provider(CoreHttpModule_ProvideHttpClientForImagesFactory.create(coreHttpModule, trustManagerProvider, httpLoggingInterceptorProvider, imageCacheProvider));
      // Unwrapped; its only reader here is the cached video client on the next line, so one call
      // per component results.
      this.videoCacheProvider = CacheModule_ProvidesVideoCacheFactory.create(cacheModule, cacheConfigurationProvider);
      // The video client receives only its cache: no interceptors and no trust manager.
      this.videoHttpClientProvider = DoubleCheck.provider(CoreHttpModule_ProvideHttpClientForVideoFactory.create(coreHttpModule, videoCacheProvider));
      // The video player reads the session id from the core preferences and plays through the
      // video client; the autoplay manager and Environment share the one player.
      this.corePreferencesProvider = DoubleCheck.provider(PreferencesModule_ProvidesPreferences$core_preferences_releaseFactory.create(new com.rennomex.core.preferences.di.PreferencesModule(), contextProvider));
      // Apart from the inputs named above, the player also receives Config, so its first get() can
      // build Preferences and read the Context too. The core PreferencesModule it depends on is
      // constructed in place, not taken from the Builder, so no setter can replace it.
      this.exoPlayerNewWrapperProvider = DoubleCheck.provider(UIModule_ProvidesExoPlayerNewWrapper$UCICCore_releaseFactory.create(uIModule, corePreferencesProvider, configProvider, videoHttpClientProvider));
      // The player provider is the only input. providesExoPlayerNewWrapper therefore returns the
      // very instance this manager was built with.
      this.autoPlayManagerProvider = DoubleCheck.provider(UIModule_ProvidesAutoPlayManager$UCICCore_releaseFactory.create(uIModule, exoPlayerNewWrapperProvider));
      // Environment collects twelve singletons: API, logging, preferences, navigation, storage,
      // user actions, jobs, graphics, images, colors and autoplay. Getting it the first time creates
      // all of them that do not exist yet, including Config and the API client through
      // apiEndPointProvider.
      this.environmentProvider = DoubleCheck.provider(UIModule_ProvidesEnvironmentFactory.create(uIModule, apiEndPointProvider, loggerProvider, preferencesProvider, navigationProvider, eventCategoryStorageProvider, paidFeatureStorageProvider, userActionRecorderProvider, jobLauncherProvider, graphicsContentHelperProvider, imageLoaderProvider, colorPreferencesProvider, autoPlayManagerProvider));
      // Used only by the uncached API client below; the cached client does not receive it.
      this.noCacheInterceptorProvider = DoubleCheck.provider(InterceptorHttpModule_ProvidesNoCacheInterceptorFactory.create(interceptorHttpModule));
      // Reuses the cached logging, auth, unauthorised, curl and Chucker interceptors, so both API
      // clients hold the same interceptor objects. This client gets no Cache provider.
      this.apiWithoutCacheHttpClientProvider = DoubleCheck.provider(CoreHttpModule_ProvidesOkHttpForApiWithoutCacheFactory.create(coreHttpModule, noCacheInterceptorProvider, httpLoggingInterceptorProvider, authInterceptorProvider, unauthorisedInterceptorProvider, curlInterceptorProvider, chuckerInterceptorProvider));
      this.lifeCycleCleanupManagerProvider = DoubleCheck.provider(UIModule_ProvidesLifeCycleCleanupManagerFactory.create(uIModule));
      // A separate binding from paginationManagerProvider; the two come from different modules and
      // are not linked here.
      this.paginationProvider = DoubleCheck.provider(MultiplatformModule_ProvidesPaginationFactory.create(multiplatformModule));
      this.userPolicyRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesUserPolicaRemoteRepositoryFactory.create(multiplatformModule));
      this.httpClientConfigProvider = DoubleCheck.provider(MultiplatformModule_ProvideHttpClientConfigFactory.create(multiplatformModule));
      // Analytics receives the HTTP client configurator and logger created in
      // initializeLoginAndDaoProviders. Most neighbouring repositories take only the module.
      this.analyticsRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideAnalyticsFactory.create(multiplatformModule, httpClientConfiguratorProvider, loggerProvider));
      this.editionFeedsRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideEditionFeedsRemoteRepositoryFactory.create(multiplatformModule));
      this.feedRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideFeedRepositoryFactory.create(multiplatformModule));
      // Gets the same configurator instance that loginProvider and the ReloginJob injection
      // receive.
      this.locationsSettingsRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideLocationsSettingsRemoteRepositoryFactory.create(multiplatformModule, httpClientConfiguratorProvider));
      this.storiesRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideStoriesRepositoryFactory.create(multiplatformModule));
      this.storyOverviewRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideStoryOverviewRemoteRepositoryFactory.create(multiplatformModule));
      this.collectionRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesCollectionRepositoryFactory.create(multiplatformModule));
      this.onboardingRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvideOnboardingRepositoryFactory.create(multiplatformModule));
      this.feedSettingsManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvideFeedSettingsManagerFactory.create(multiplatformModule));
      this.backgroundManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvideBackgroundManagerFactory.create(multiplatformModule));
    }

    /**
     * Assigns the remaining multiplatform repositories, managers and services. Only two lines
     * reach back into earlier providers: contentGraphicsHelperProvider uses
     * graphicsContentHelperProvider, and userPlacesRemoteRepositoryProvider uses the configurator
     * and logger. That is why it must follow both earlier methods.
     */
    public final void initializeMultiplatformProviders(ContextModule contextModuleParam,
        PreferencesModule preferencesModule, ConfigurationModule configurationModule,
        StorageModule storageModule, NotificationModule notificationModule,
        NavigationModule navigationModule, UIModule uIModule, DBModule dBModule,
        CoreHttpModule coreHttpModule, CacheModule cacheModule,
        InterceptorHttpModule interceptorHttpModule, ApiModule apiModule,
        CoroutinesModule coroutinesModule, JsonModule jsonModuleParam,
        SecurityModule securityModule, UserActionsModule userActionsModule,
        StringProviderModule stringProviderModuleParam, LoginModule loginModule,
        MultiplatformModule multiplatformModule) {
      // A different binding from environmentProvider in the network step. This one takes only the
      // module.
      this.multiplatformEnvironmentProvider = DoubleCheck.provider(MultiplatformModule_ProvideMultiplatformEnvironmentFactory.create(multiplatformModule));
      // Besides its own accessor, this instance is injected into GeoSingleUpdateJob through
      // injectCoroutineScopeProvider. ReloginJob receives coroutineScopeProvider instead.
      this.multiplatformCoroutinesProvider = DoubleCheck.provider(MultiplatformModule_ProvideMultiplatformCoroutinesFactory.create(multiplatformModule));
      // Wraps the same cached GraphicsContentHelper that the image loader and Environment receive.
      this.contentGraphicsHelperProvider = DoubleCheck.provider(UIModule_ProvidesContentGraphicsHelperFactory.create(uIModule, graphicsContentHelperProvider));
      // Built with the configurator and logger. GeoSingleUpdateJob is injected with this same
      // instance.
      this.userPlacesRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesUserPlacesRepositoryFactory.create(multiplatformModule, httpClientConfiguratorProvider, loggerProvider));
      this.interestRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesInterestRepository$UCICCoreFactory.create(multiplatformModule));
      this.discoveryRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesDiscoveryRepositoryFactory.create(multiplatformModule));
      this.searchRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesSearchRepositoryFactory.create(multiplatformModule));
      this.storySourcesRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesStorySourcesRepositoryFactory.create(multiplatformModule));
      this.storyPropertiesManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvidesStoryPropertiesManagerFactory.create(multiplatformModule));
      this.userReadsManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvidesUserReadsManagerFactory.create(multiplatformModule));
      this.subscriptionManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvidesSubscriptionManagerFactory.create(multiplatformModule));
      this.multiplatformPurchasesProvider = DoubleCheck.provider(MultiplatformModule_ProvidesMultiplatformPurchasesFactory.create(multiplatformModule));
      this.growthBookProvider = DoubleCheck.provider(MultiplatformModule_ProvideMultiplatformGrowthBookFactory.create(multiplatformModule));
      this.themeManagerProvider = DoubleCheck.provider(MultiplatformModule_ProvideThemeManagerFactory.create(multiplatformModule));
      this.surveyRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesSurveyRepositoryFactory.create(multiplatformModule));
      this.alertsRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesAlertsRepositoryFactory.create(multiplatformModule));
      this.storyRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesStoryRepositoryFactory.create(multiplatformModule));
      this.configRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesConfigRepositoryFactory.create(multiplatformModule));
      this.followingRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesFollowingRepositoryFactory.create(multiplatformModule));
      this.interestRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesInterestRemoteRepositoryFactory.create(multiplatformModule));
      this.sourceRemoteRepositoryProvider = DoubleCheck.provider(MultiplatformModule_ProvidesSourceRemoteRepositoryFactory.create(multiplatformModule));
      this.permissionServiceProvider = DoubleCheck.provider(MultiplatformModule_ProvidesPermissionServiceFactory.create(multiplatformModule));
      this.locationServiceProvider = DoubleCheck.provider(MultiplatformModule_ProvidesLocationServiceFactory.create(multiplatformModule));
      this.postHogProvider = DoubleCheck.provider(MultiplatformModule_ProvidesMultiplatformPostHogFactory.create(multiplatformModule));
      this.landingScreenContentProvider = DoubleCheck.provider(MultiplatformModule_ProvidesLandingScreenContentProviderFactory.create(multiplatformModule));
    }

    /**
     * Assigns the last provider. It reads no other provider field, so nothing later depends on it.
     */
    public final void initializePaywallProvider(ContextModule contextModuleParam,
        PreferencesModule preferencesModule, ConfigurationModule configurationModule,
        StorageModule storageModule, NotificationModule notificationModule,
        NavigationModule navigationModule, UIModule uIModule, DBModule dBModule,
        CoreHttpModule coreHttpModule, CacheModule cacheModule,
        InterceptorHttpModule interceptorHttpModule, ApiModule apiModule,
        CoroutinesModule coroutinesModule, JsonModule jsonModuleParam,
        SecurityModule securityModule, UserActionsModule userActionsModule,
        StringProviderModule stringProviderModuleParam, LoginModule loginModule,
        MultiplatformModule multiplatformModule) {
      this.paywallInitializerProvider = DoubleCheck.provider(MultiplatformModule_ProvidesPaywallInitializerFactory.create(multiplatformModule));
    }

    /**
     * Each inject override delegates to a helper that sets fields on an object created elsewhere;
     * the object must exist before the call. This one sets only the dialog's Preferences.
     */
    @Override
    public void inject(PermissionDialog permissionDialog) {
      injectPermissionDialog(permissionDialog);
    }

    /**
     * DownloadStatusJob receives just the seven members shared by every job type.
     */
    @Override
    public void inject(DownloadStatusJob job) {
      injectDownloadStatusJob(job);
    }

    /**
     * GeoSingleUpdateJob receives the seven shared job members plus three of its own.
     */
    @Override
    public void inject(GeoSingleUpdateJob geoSingleUpdateJob) {
      injectGeoSingleUpdateJob(geoSingleUpdateJob);
    }

    @Override
    public void inject(MediaErrorStatusJob job) {
      injectMediaErrorStatusJob(job);
    }

    /**
     * ReloginJob receives the seven shared job members plus a scope provider, configurator and
     * local preferences repository.
     */
    @Override
    public void inject(ReloginJob reloginJob) {
      injectReloginJob(reloginJob);
    }

    /**
     * Both notification receivers are handed the same cached tracker.
     */
    @Override
    public void inject(DismissNotificationsReceiver dismissNotificationsReceiver) {
      injectDismissNotificationsReceiver(dismissNotificationsReceiver);
    }

    @Override
    public void inject(ActionsNotificationsReceiver actionsNotificationsReceiver) {
      injectActionsNotificationsReceiver(actionsNotificationsReceiver);
    }

    @Override
    public void inject(LocationPermissionDialog locationPermissionDialog) {
      injectLocationPermissionDialog(locationPermissionDialog);
    }

    /**
     * Accessors return provider.get(). For DoubleCheck providers every call gives the component's
     * single instance, so callers may call again instead of storing the result. The first call to
     * this one builds Config, Preferences, Context and the cached API client chain.
     */
    @Override
    public ApiEndPoint provideApiEndPoint() {
      return apiEndPointProvider.get();
    }

    @Override
    public AppPreferences provideAppPreferences() {
      return appPreferencesProvider.get();
    }

    /**
     * Does not go through applicationProvider; it calls ContextModule on every request, so the
     * result is whatever the module returns each time.
     */
    @Override
    public Application provideApplication() {
      return ContextModule_ProvidesApplicationFactory.providesApplication(contextModule);
    }

    @Override
    public CallbackManager provideCallbackManager() {
      return callbackManagerProvider.get();
    }

    @Override
    public Config provideConfig() {
      return configProvider.get();
    }

    @Override
    public Context provideContext() {
      // Calls ContextModule directly on each request, like provideApplication, rather than reading
      // contextProvider.
      return ContextModule_ProvidesContextFactory.providesContext(contextModule);
    }

    @Override
    public GroundDataBase provideDB() {
      // The first call creates the database through applicationProvider; later calls return that
      // same GroundDataBase.
      return dataBaseProvider.get();
    }

    @Override
    public EmailLoginService provideEmailLoginService() {
      return emailLoginServiceProvider.get();
    }

    @Override
    public EventCategoryStorage provideEventCategoryStorage() {
      return eventCategoryStorageProvider.get();
    }

    @Override
    public GuestLoginService provideGuestLoginService() {
      return guestLoginServiceProvider.get();
    }

    @Override
    public JobLauncher provideJobLauncher() {
      return jobLauncherProvider.get();
    }

    @Override
    public LoginProvider provideLoginProvider() {
      // The first call may build up to nine dependencies of the login provider, as traced where
      // loginProvider is assigned.
      return loginProvider.get();
    }

    @Override
    public LogoutService provideLogout() {
      return logoutServiceProvider.get();
    }

    @Override
    public Navigation provideNavigation() {
      return navigationProvider.get();
    }

    @Override
    public ExoPlayerNewWrapper providesExoPlayerNewWrapper() {
      // Returns the player that autoPlayManagerProvider also holds, so both accessors refer to one
      // player.
      return exoPlayerNewWrapperProvider.get();
    }

    @Override
    public AutoPlayManager providesAutoPlayManager() {
      return autoPlayManagerProvider.get();
    }

    @Override
    public NotificationTracker provideNotificationTracker() {
      return notificationTrackerProvider.get();
    }

    @Override
    public PaidFeatureStorage providePaidFeatureStorage() {
      return paidFeatureStorageProvider.get();
    }

    @Override
    public Platform providePlatform() {
      return platformProvider.get();
    }

    @Override
    public Preferences providePreferences() {
      return preferencesProvider.get();
    }

    @Override
    public SocialLoginService provideSocialLoginService() {
      return socialLoginServiceProvider.get();
    }

    @Override
    public TokenProvider provideTokenProvider() {
      return tokenProvider.get();
    }

    @Override
    public UpdateApi provideUpdateApi() {
      return updateApiProvider.get();
    }

    @Override
    public UserActionRecorder provideUserActionRecorder() {
      return userActionRecorderProvider.get();
    }

    @Override
    public ItemSelector provideUserItemSelector() {
      return itemSelectorProvider.get();
    }

    @Override
    public AlertsDAO providesAlertsDAO() {
      return alertsDAOProvider.get();
    }

    @Override
    public AlertsRepository providesAlertsRepository() {
      return alertsRepositoryProvider.get();
    }

    @Override
    public AnalyticsRemoteRepository providesAnalyticsRepository() {
      return analyticsRemoteRepositoryProvider.get();
    }

    @Override
    public BackgroundManager providesBackgroundManager() {
      return backgroundManagerProvider.get();
    }

    @Override
    public BetaMembership providesBetaMembership() {
      return betaMembershipProvider.get();
    }

    @Override
    public CacheManager providesCacheManager() {
      return cacheManagerProvider.get();
    }

    @Override
    public CarouselObjectDAO providesCarouselObjectDAO() {
      return carouselObjectDAOProvider.get();
    }

    @Override
    public CollectionRepository providesCollectionRepository() {
      return collectionRepositoryProvider.get();
    }

    @Override
    public ConfigRepository providesConfigRepository() {
      return configRepositoryProvider.get();
    }

    @Override
    public ContentGraphicsHelper providesContentGraphicsHelper() {
      return contentGraphicsHelperProvider.get();
    }

    @Override
    public CoroutineContextProvider providesCoroutineContextProvider() {
      return coroutineContextProvider.get();
    }

    @Override
    public CoroutineScopeProvider providesCoroutineScopeProvider() {
      return coroutineScopeProvider.get();
    }

    @Override
    public DiscoveryRepository providesDiscoveryRepository() {
      return discoveryRepositoryProvider.get();
    }

    @Override
    public EditionFeedsRemoteRepository providesEditionFeedsRemoteRepository() {
      return editionFeedsRemoteRepositoryProvider.get();
    }

    @Override
    public Environment providesEnvironment() {
      // Inputs that other accessors have already built are reused. After the API client and image
      // loader exist, for example, this only constructs the inputs still missing.
      return environmentProvider.get();
    }

    @Override
    public EventCommentsDAO providesEventCommentsObjectDAO() {
      return eventCommentsObjectDAOProvider.get();
    }

    @Override
    public EventObjectDAO providesEventObjectDAO() {
      return eventObjectDAOProvider.get();
    }

    @Override
    public FeedSettingsManager providesFeedSettingsManager() {
      return feedSettingsManagerProvider.get();
    }

    @Override
    public FollowingRepository providesFollowingRepository() {
      return followingRepositoryProvider.get();
    }

    @Override
    public GraphicsContentHelper providesGraphicContentHelper() {
      return graphicsContentHelperProvider.get();
    }

    @Override
    public GsonConverterFactory providesGsonConverterFactory() {
      // No provider field backs this. JsonModule is asked on every call, so this component does
      // not cache the converter factory.
      return JsonModule_ProvidesGsonConverterFactoryFactory.providesGsonConverterFactory(jsonModule);
    }

    @Override
    public HttpClientConfig providesHttpClientConfig() {
      return httpClientConfigProvider.get();
    }

    @Override
    public HttpClientConfigurator providesHttpClientConfigurator() {
      return httpClientConfiguratorProvider.get();
    }

    @Override
    public OkHttpClient providesHttpClientForApi() {
      // The cached API client that has a Cache. providesHttpClientForApiWithoutCache returns a
      // different client that shares its interceptors.
      return apiHttpClientProvider.get();
    }

    @Override
    public OkHttpClient providesHttpClientForApiWithoutCache() {
      return apiWithoutCacheHttpClientProvider.get();
    }

    @Override
    public OkHttpClient providesHttpClientForImages() {
      // The image client, built with the trust manager, the logging interceptor and the image
      // cache.
      return imageHttpClientProvider.get();
    }

    @Override
    public OkHttpClient providesHttpClientForVideos() {
      // The video client, built from the video cache alone.
      return videoHttpClientProvider.get();
    }

    @Override
    public InterestObjectDAO providesInterestObjectDAO() {
      return interestObjectDAOProvider.get();
    }

    @Override
    public InterestRemoteRepository providesInterestRemoteRepository() {
      return interestRemoteRepositoryProvider.get();
    }

    @Override
    public InterestRepository providesInterestRepository() {
      return interestRepositoryProvider.get();
    }

    @Override
    public LandingScreenContentProvider providesLandingScreenContentProvider() {
      return landingScreenContentProvider.get();
    }

    @Override
    public StoryFeedDAO providesLeanEventDAO() {
      return leanEventDAOProvider.get();
    }

    @Override
    public LifeCycleCleanupManager providesLifeCycleCleanupManager() {
      return lifeCycleCleanupManagerProvider.get();
    }

    @Override
    public LocalPreferencesRepository providesLocalPreferencesRepository() {
      return localPreferencesRepositoryProvider.get();
    }

    @Override
    public LocationService providesLocationService() {
      return locationServiceProvider.get();
    }

    @Override
    public LocationsSettingsRemoteRepository providesLocationsSettingsRemoteRepository() {
      return locationsSettingsRemoteRepositoryProvider.get();
    }

    @Override
    public MultiplatformGrowthBook providesMultiplatGrowthBook() {
      return growthBookProvider.get();
    }

    @Override
    public MultiplatformCoroutines providesMultiplatformCoroutines() {
      return multiplatformCoroutinesProvider.get();
    }

    @Override
    public MultiplatformEnvironment providesMultiplatformEnvironment() {
      return multiplatformEnvironmentProvider.get();
    }

    @Override
    public MultiplatformPostHog providesMultiplatformPosthog() {
      return postHogProvider.get();
    }

    @Override
    public MultiplatformPurchases providesMultiplatformPurchases() {
      return multiplatformPurchasesProvider.get();
    }

    @Override
    public OnboardingRemoteRepository providesOnboardingRemoteRepository() {
      return onboardingRemoteRepositoryProvider.get();
    }

    @Override
    public Pagination providesPagination() {
      return paginationProvider.get();
    }

    @Override
    public PaginationManager providesPaginationManager() {
      return paginationManagerProvider.get();
    }

    @Override
    public PaywallInitializer providesPaywallInitializer() {
      return paywallInitializerProvider.get();
    }

    @Override
    public PermissionService providesPermissionService() {
      return permissionServiceProvider.get();
    }

    @Override
    public SearchObjectDAO providesSearchObjectDAO() {
      return searchObjectDAOProvider.get();
    }

    @Override
    public SearchRepository providesSearchRepository() {
      return searchRepositoryProvider.get();
    }

    @Override
    public SecurityKeyProvider providesSecurityKeyProvider() {
      return securityKeyProvider.get();
    }

    @Override
    public SourceRemoteRepository providesSourceRemoteRepository() {
      return sourceRemoteRepositoryProvider.get();
    }

    @Override
    public StoriesRemoteRepository providesStoriesRemoteRepository() {
      return storiesRemoteRepositoryProvider.get();
    }

    @Override
    public StoryOverviewDAO providesStoryObjectDAO() {
      return storyObjectDAOProvider.get();
    }

    @Override
    public StoryOverviewRemoteRepository providesStoryOverviewRemoteRepository() {
      return storyOverviewRemoteRepositoryProvider.get();
    }

    @Override
    public StoryPropertiesManager providesStoryPropertiesManager() {
      return storyPropertiesManagerProvider.get();
    }

    @Override
    public StoryRepository providesStoryRepository() {
      return storyRepositoryProvider.get();
    }

    @Override
    public SourceDAO providesStorySourceObjectDAO() {
      return storySourceObjectDAOProvider.get();
    }

    @Override
    public SourceRepository providesStorySourcesRepository() {
      return storySourcesRepositoryProvider.get();
    }

    @Override
    public StringProvider providesStringProvider() {
      // Builds a StringProvider on every call from stringProviderModule and a Context fetched from
      // ContextModule; nothing is cached here.
      return StringProviderModule_ProviderStringProviderFactory.providerStringProvider(stringProviderModule, ContextModule_ProvidesContextFactory.providesContext(contextModule));
    }

    @Override
    public SubscriptionManager providesSubscriptionManager() {
      return subscriptionManagerProvider.get();
    }

    @Override
    public SurveyRepository providesSurveyRepository() {
      return surveyRepositoryProvider.get();
    }

    @Override
    public ThemeManager providesThemeManager() {
      return themeManagerProvider.get();
    }

    @Override
    public UserPlacesRemoteRepository providesUserPlacesRemoteRepository() {
      return userPlacesRemoteRepositoryProvider.get();
    }

    @Override
    public UserPolicyRemoteRepository providesUserPolicy() {
      return userPolicyRemoteRepositoryProvider.get();
    }

    @Override
    public UserReadsManager providesUserReadsManager() {
      return userReadsManagerProvider.get();
    }

    @Override
    public UserRemoteRepository providesUserRemoteRepository() {
      return userRemoteRepositoryProvider.get();
    }

    @Override
    public FeedRemoteRepository providseFeedRemoteRepository() {
      return feedRemoteRepositoryProvider.get();
    }

    @Override
    public MultiplatformLogger providseMultiplatformLogger() {
      return loggerProvider.get();
    }

    /**
     * Members-injection helpers set fields on an instance made elsewhere and return that same
     * instance. Each value comes from its provider's get(), so an injection can construct
     * singletons on first use.
     */
    public final PermissionDialog injectPermissionDialog(PermissionDialog instance) {
      PermissionDialog_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      return instance;
    }

    /**
     * The seven BaseJob members are set in the same order for every job type: Preferences, Config,
     * ApiEndPoint, UpdateApi, logger, JobLauncher and LogoutService. Example: injecting the first
     * job into a fresh component builds Preferences, Config, the API client chain, both API
     * bindings, the logger, the user remote repository with the launcher, and the logout service.
     */
    public final DownloadStatusJob injectDownloadStatusJob(DownloadStatusJob instance) {
      BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      BaseJob_MembersInjector.injectConfig(instance, configProvider.get());
      BaseJob_MembersInjector.injectApi(instance, apiEndPointProvider.get());
      BaseJob_MembersInjector.injectUpdateApi(instance, updateApiProvider.get());
      BaseJob_MembersInjector.injectLogger(instance, loggerProvider.get());
      BaseJob_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
      BaseJob_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
      return instance;
    }

    /**
     * After the seven BaseJob members, the job receives MultiplatformCoroutines through
     * injectCoroutineScopeProvider, then the local preferences and user places repositories.
     */
    public final GeoSingleUpdateJob injectGeoSingleUpdateJob(GeoSingleUpdateJob instance) {
      BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      BaseJob_MembersInjector.injectConfig(instance, configProvider.get());
      BaseJob_MembersInjector.injectApi(instance, apiEndPointProvider.get());
      BaseJob_MembersInjector.injectUpdateApi(instance, updateApiProvider.get());
      BaseJob_MembersInjector.injectLogger(instance, loggerProvider.get());
      BaseJob_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
      BaseJob_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
      // The value passed here comes from multiplatformCoroutinesProvider, not from
      // coroutineScopeProvider.
      GeoSingleUpdateJob_MembersInjector.injectCoroutineScopeProvider(instance, multiplatformCoroutinesProvider.get());
      GeoSingleUpdateJob_MembersInjector.injectLocalPreferencesRepository(instance, localPreferencesRepositoryProvider.get());
      GeoSingleUpdateJob_MembersInjector.injectUserPlacesRemoteRepository(instance, userPlacesRemoteRepositoryProvider.get());
      return instance;
    }

    /**
     * Same seven members as DownloadStatusJob, with no job-specific fields.
     */
    public final MediaErrorStatusJob injectMediaErrorStatusJob(MediaErrorStatusJob instance) {
      BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      BaseJob_MembersInjector.injectConfig(instance, configProvider.get());
      BaseJob_MembersInjector.injectApi(instance, apiEndPointProvider.get());
      BaseJob_MembersInjector.injectUpdateApi(instance, updateApiProvider.get());
      BaseJob_MembersInjector.injectLogger(instance, loggerProvider.get());
      BaseJob_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
      BaseJob_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
      return instance;
    }

    /**
     * After the BaseJob members, ReloginJob gets the CoroutineScopeProvider binding, the HTTP
     * client configurator shared with loginProvider, and the local preferences repository.
     */
    public final ReloginJob injectReloginJob(ReloginJob instance) {
      BaseJob_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      BaseJob_MembersInjector.injectConfig(instance, configProvider.get());
      BaseJob_MembersInjector.injectApi(instance, apiEndPointProvider.get());
      BaseJob_MembersInjector.injectUpdateApi(instance, updateApiProvider.get());
      BaseJob_MembersInjector.injectLogger(instance, loggerProvider.get());
      BaseJob_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
      BaseJob_MembersInjector.injectLogoutService(instance, logoutServiceProvider.get());
      ReloginJob_MembersInjector.injectCoroutineScopeProvider(instance, coroutineScopeProvider.get());
      ReloginJob_MembersInjector.injectHttpClientConfigurator(instance, httpClientConfiguratorProvider.get());
      ReloginJob_MembersInjector.injectLocalPreferencesRepository(instance, localPreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Injecting either notification receiver for the first time can build the notification API,
     * the API client behind it and the coroutine scope the tracker needs.
     */
    public final DismissNotificationsReceiver injectDismissNotificationsReceiver(
        DismissNotificationsReceiver instance) {
      DismissNotificationsReceiver_MembersInjector.injectNotificationTracker(instance, notificationTrackerProvider.get());
      return instance;
    }

    public final ActionsNotificationsReceiver injectActionsNotificationsReceiver(
        ActionsNotificationsReceiver instance) {
      ActionsNotificationsReceiver_MembersInjector.injectNotificationTracker(instance, notificationTrackerProvider.get());
      return instance;
    }

    /**
     * Sets Preferences and the logger, whereas PermissionDialog receives only Preferences.
     */
    public final LocationPermissionDialog injectLocationPermissionDialog(
        LocationPermissionDialog instance) {
      LocationPermissionDialog_MembersInjector.injectPreferences(instance, preferencesProvider.get());
      LocationPermissionDialog_MembersInjector.injectLogger(instance, loggerProvider.get());
      return instance;
    }
  }
}
