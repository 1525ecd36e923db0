package com.rennomex.ucicvideo.dagger;

import com.example.core.coroutine.CoroutineContextProvider;
import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigApiFactory;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigRepositoryFactory;
import com.rennomex.core.api.Config;
import com.rennomex.core.preferences.Preferences;
import com.rennomex.event.repository.StoryRepository;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesCloudfrontStoryApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesLeanEventInteractorFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryActionsApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryRepositoryFactory;
import com.rennomex.event.repository.updater.LeanEventsInteractor;
import com.rennomex.following.repository.dagger.FollowingRepositoryModule;
import com.rennomex.multiplatform.repository.StoriesRemoteRepository;
import com.rennomex.repository.cache.CacheManager;
import com.rennomex.repository.dao.LeanEventDAO;
import com.rennomex.repository.dao.StoryDAO;
import com.rennomex.repository.pagination.Pagination;
import com.rennomex.ucicvideo.GroundVideoActivity;
import com.rennomex.ucicvideo.GroundVideoActivity_MembersInjector;
import com.rennomex.ucicvideo.VideoListFragment;
import com.rennomex.ucicvideo.VideoListFragment_MembersInjector;
import com.rennomex.ucicvideo.model.VideoViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@DaggerGenerated
public final class DaggerVideoComponent {
  private DaggerVideoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private EventRepositoryModule eventRepositoryModule;

    private ConfigModule configModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Deprecated because FollowingRepositoryModule contributes nothing to this component; the
     * argument is null-checked and then discarded.
     */
    @Deprecated
    public Builder followingRepositoryModule(FollowingRepositoryModule followingRepositoryModule) {
      // Rejecting null still applies, so passing null throws NullPointerException even though the
      // value is unused.
      Preconditions.checkNotNull(followingRepositoryModule);
      return this;
    }

    public Builder eventRepositoryModule(EventRepositoryModule eventRepositoryModule) {
      // Passing null throws NullPointerException immediately rather than falling back to the
      // default module in build().
      this.eventRepositoryModule = Preconditions.checkNotNull(eventRepositoryModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public VideoComponent build() {
      if (eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      // CoreComponent has no default and must be supplied; checkBuilderRequirement throws
      // IllegalStateException when coreComponent was never set. The two modules fall back to new
      // default instances instead.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new VideoComponentImpl(eventRepositoryModule, configModule, coreComponent);
    }
  }

  /**
   * Component implementation: modules are fixed at construction, and all scoped bindings live as
   * long as this instance does.
   */
  private static final class VideoComponentImpl implements VideoComponent {
    private final CoreComponent coreComponent;

    /**
     * Self reference kept by the component implementation; it is not read anywhere in this class.
     */
    private final VideoComponentImpl videoComponentImpl = this;

    private Provider<OkHttpClient> httpClientWithoutCacheProvider;

    private Provider<Config> configProvider;

    private Provider storyApiProvider;

    private Provider cloudfrontStoryApiProvider;

    private Provider storyActionsApiProvider;

    private Provider<LeanEventDAO> leanEventDAOProvider;

    private Provider<StoryDAO> storyDAOProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<Pagination> paginationProvider;

    private Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

    private Provider<StoryRepository> storyRepositoryProvider;

    private Provider<OkHttpClient> httpClientForApiProvider;

    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    private Provider configApiProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<ConfigRepository> providesConfigRepositoryProvider;

    private Provider eventApiProvider;

    private Provider<CoroutineContextProvider> coroutineContextProviderProvider;

    private Provider<LeanEventsInteractor> providesLeanEventInteractorProvider;

    private VideoComponentImpl(EventRepositoryModule eventRepositoryModuleParam,
        ConfigModule configModuleParam, CoreComponent coreComponentParam) {
      // Stored for direct lookups during member injection; the adapter providers in initialize
      // keep their own reference to the same component.
      this.coreComponent = coreComponentParam;
      initialize(eventRepositoryModuleParam, configModuleParam, coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EventRepositoryModule eventRepositoryModuleParam,
        final ConfigModule configModuleParam, final CoreComponent coreComponentParam) {
      // These adapters do not cache: each get() calls back into CoreComponent, so any scoping of
      // the returned object is decided by CoreComponent, not here.
      this.httpClientWithoutCacheProvider = new HttpClientWithoutCacheProvider(coreComponentParam);
      this.configProvider = new ConfigProvider(coreComponentParam);
      // Wiring order matters: each provider field must be assigned before it is passed to a
      // factory, since the factory keeps the Provider reference it receives. Moving a line above
      // its dependencies would hand a null provider to the factory.
      this.storyApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientWithoutCacheProvider));
      this.cloudfrontStoryApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesCloudfrontStoryApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientWithoutCacheProvider));
      this.storyActionsApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryActionsApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientWithoutCacheProvider));
      this.leanEventDAOProvider = new LeanEventDaoProvider(coreComponentParam);
      this.storyDAOProvider = new StoryDaoProvider(coreComponentParam);
      this.cacheManagerProvider = new CacheManagerProvider(coreComponentParam);
      this.paginationProvider = new PaginationProvider(coreComponentParam);
      this.storiesRemoteRepositoryProvider = new StoriesRemoteRepositoryProvider(coreComponentParam);
      // DoubleCheck makes the story repository a single instance for this component. Every
      // VideoViewModelFactory built by createVideoViewModelFactory therefore shares one
      // StoryRepository, even though a new factory is made per injection.
      this.storyRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryRepositoryFactory.create(eventRepositoryModuleParam, storyApiProvider, cloudfrontStoryApiProvider, storyActionsApiProvider, leanEventDAOProvider, storyDAOProvider, cacheManagerProvider, paginationProvider, storiesRemoteRepositoryProvider));
      // The story APIs above use the client without cache, while the config and event APIs below
      // use the regular API client. Swapping these providers changes caching behaviour for those
      // endpoints.
      this.httpClientForApiProvider = new HttpClientForApiProvider(coreComponentParam);
      this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(coreComponentParam);
      this.configApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModuleParam, configProvider, httpClientForApiProvider, gsonConverterFactoryProvider));
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      // Config repository is held once per component via DoubleCheck; the config API it wraps is
      // also memoized, so both are built at most once.
      this.providesConfigRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModuleParam, configApiProvider, preferencesProvider));
      this.eventApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientForApiProvider));
      this.coroutineContextProviderProvider = new CoroutineContextProviderFactory(coreComponentParam);
      // The lean event interactor is memoized here, so every VideoListFragment injected through
      // this component receives the same instance.
      this.providesLeanEventInteractorProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesLeanEventInteractorFactory.create(eventRepositoryModuleParam, eventApiProvider, leanEventDAOProvider, coroutineContextProviderProvider));
    }

    @Override
    public void inject(GroundVideoActivity activity) {
      injectGroundVideoActivity(activity);
    }

    @Override
    public void inject(VideoListFragment videoListFragment) {
      injectVideoListFragment(videoListFragment);
    }

    private GroundVideoActivity injectGroundVideoActivity(GroundVideoActivity instance) {
      // Each dependency is pulled from CoreComponent at injection time; checkNotNullFromComponent
      // throws NullPointerException if CoreComponent returns null for a non-nullable binding.
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // The activity gets its own VideoViewModelFactory instance, separate from the one given to
      // any fragment.
      GroundVideoActivity_MembersInjector.injectViewModelFactory(instance, createVideoViewModelFactory());
      return instance;
    }

    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
      // Fragment injection covers the same base members as the activity, plus the auto play
      // manager, environment and lean events interactor set below.
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      VideoListFragment_MembersInjector.injectAutoPlayManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesAutoPlayManager()));
      VideoListFragment_MembersInjector.injectViewModelFactory(instance, createVideoViewModelFactory());
      VideoListFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      // Calling get() here triggers the first construction of the interactor, and of the event API
      // it depends on, if no earlier injection has done so.
      VideoListFragment_MembersInjector.injectLeanEventsInteractor(instance, providesLeanEventInteractorProvider.get());
      return instance;
    }

    /**
     * Builds the view model factory; any CoreComponent dependency returning null aborts injection
     * with NullPointerException.
     */
    private VideoViewModelFactory createVideoViewModelFactory() {
      // A fresh VideoViewModelFactory is built on every call, but its story and config
      // repositories come from the memoized providers, so only the factory object itself differs
      // between injections.
      return new VideoViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionApi()), storyRepositoryProvider.get(), providesConfigRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesExoPlayerNewWrapper()));
    }

    /**
     * Adapts the uncached HTTP client from CoreComponent to a Provider, so factories can request
     * it lazily.
     */
    private static final class HttpClientWithoutCacheProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      HttpClientWithoutCacheProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        // Resolved on every get(); memoizing happens only in the DoubleCheck wrappers that consume
        // this provider.
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApiWithoutCache());
      }
    }

    private static final class ConfigProvider implements Provider<Config> {
      private final CoreComponent coreComponent;

      ConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    private static final class LeanEventDaoProvider implements Provider<LeanEventDAO> {
      private final CoreComponent coreComponent;

      LeanEventDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public LeanEventDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
      }
    }

    private static final class StoryDaoProvider implements Provider<StoryDAO> {
      private final CoreComponent coreComponent;

      StoryDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoryObjectDAO());
      }
    }

    private static final class CacheManagerProvider implements Provider<CacheManager> {
      private final CoreComponent coreComponent;

      CacheManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CacheManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager());
      }
    }

    private static final class PaginationProvider implements Provider<Pagination> {
      private final CoreComponent coreComponent;

      PaginationProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Pagination get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesPagination());
      }
    }

    private static final class StoriesRemoteRepositoryProvider implements Provider<StoriesRemoteRepository> {
      private final CoreComponent coreComponent;

      StoriesRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoriesRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoriesRemoteRepository());
      }
    }

    /**
     * Supplies the regular API client used by the config and event APIs, distinct from the
     * uncached client above.
     */
    private static final class HttpClientForApiProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      HttpClientForApiProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
      }
    }

    private static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
      private final CoreComponent coreComponent;

      GsonConverterFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public GsonConverterFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesGsonConverterFactory());
      }
    }

    private static final class PreferencesProvider implements Provider<Preferences> {
      private final CoreComponent coreComponent;

      PreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providePreferences());
      }
    }

    /**
     * Named as a factory but behaves like the other adapters: a Provider that forwards to
     * CoreComponent on each get().
     */
    private static final class CoroutineContextProviderFactory implements Provider<CoroutineContextProvider> {
      private final CoreComponent coreComponent;

      CoroutineContextProviderFactory(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineContextProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineContextProvider());
      }
    }
  }
}
