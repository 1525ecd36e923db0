/*
 * Wires the dependencies for the video activity and the video list fragment. The builder collects
 * an optional event repository module and a required core component. The component then sets up
 * providers so that the story APIs and the story repository are created once per component
 * instance, while every other value is fetched from the core component each time it is asked for.
 * Each injection fills the shared base-class fields first, then the screen's own fields, including
 * a freshly built view model factory.
 */
package com.rennomex.ucicvideo.dagger;

import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.core.api.Config;
import com.rennomex.event.repository.StoryRepository;
import com.rennomex.event.repository.api.StoryActionsApi;
import com.rennomex.event.repository.api.StoryApi;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesCloudfrontStoryApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventStoryRepositoryFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryActionsApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryApiFactory;
import com.rennomex.following.repository.dagger.FollowingRepositoryModule;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;
import com.rennomex.ucicvideo.GroundVideoActivity;
import com.rennomex.ucicvideo.GroundVideoActivity_MembersInjector;
import com.rennomex.ucicvideo.VideoListFragment;
import com.rennomex.ucicvideo.VideoListFragment_MembersInjector;
import com.rennomex.ucicvideo.model.VideoViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Component of the video screens: the feed story repository of the event module over the core
 * component's bindings. The following and configuration modules bind nothing that these screens
 * use, so their builder setters are deprecated no-ops.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerVideoComponent {
  // Not instantiable; components are obtained only through builder().
  private DaggerVideoComponent() {
  }

  // Each call returns a new builder, so components built from separate builders share no cached
  // story APIs or repositories.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null unless the caller supplies a module; build() then substitutes a default one.
     */
    private EventRepositoryModule eventRepositoryModule;

    /**
     * Required: build() fails if this was never set.
     */
    private CoreComponent coreComponent;

    private Builder() {
    }

    @Deprecated
    public Builder followingRepositoryModule(FollowingRepositoryModule followingRepositoryModule) {
      // The argument is only null-checked and then dropped, so a null still throws
      // NullPointerException even though nothing is kept.
      Preconditions.checkNotNull(followingRepositoryModule);
      return this;
    }

    @Deprecated
    public Builder configModule(ConfigModule configModule) {
      // Same as above: the module is discarded, but passing null still throws.
      Preconditions.checkNotNull(configModule);
      return this;
    }

    /**
     * A module given here is the one whose factory methods create the story APIs and the story
     * repository, which lets callers swap those bindings.
     */
    public Builder eventRepositoryModule(EventRepositoryModule eventRepositoryModule) {
      this.eventRepositoryModule = Preconditions.checkNotNull(eventRepositoryModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // Rejecting null here means an explicit null fails at the setter, while a forgotten call
      // fails later in build().
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public VideoComponent build() {
      // The default module is made with its no-argument constructor; this must happen before
      // construction, because initialize hands the module to every story factory.
      if (eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      // Throws IllegalStateException naming CoreComponent when coreComponent was never set.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new VideoComponentImpl(eventRepositoryModule, coreComponent);
    }
  }

  // Holds the provider graph; fields are assigned once in initialize and never reassigned
  // afterwards.
  private static final class VideoComponentImpl implements VideoComponent {
    /**
     * Kept for the injection methods, which call the core component directly on every injection
     * rather than going through providers.
     */
    private final CoreComponent coreComponent;

    /**
     * Providers wrapped in DoubleCheck below cache their first result; the plain delegate
     * providers do not.
     */
    private Provider<OkHttpClient> httpClientWithoutCacheProvider;

    private Provider<Config> configProvider;

    private Provider<StoryApi> storyApiProvider;

    private Provider<StoryApi> cloudfrontStoryApiProvider;

    private Provider<StoryActionsApi> storyActionsApiProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private Provider<Pagination> paginationProvider;

    private Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

    private Provider<StoryRepository> storyRepositoryProvider;

    private VideoComponentImpl(EventRepositoryModule eventRepositoryModuleParam,
        CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // initialize reads the constructor parameters rather than the fields, so the order of these
      // two lines only matters for later calls that use coreComponent.
      initialize(eventRepositoryModuleParam, coreComponentParam);
    }

    private void initialize(final EventRepositoryModule eventRepositoryModuleParam,
        final CoreComponent coreComponentParam) {
      // Plain delegates: every get() asks the core component again, with no caching at this level.
      this.httpClientWithoutCacheProvider = new HttpClientWithoutCacheProvider(coreComponentParam);
      this.configProvider = new ConfigProvider(coreComponentParam);
      // DoubleCheck memoizes the result: the first get() runs the module factory, and later calls
      // return that same StoryApi, even when made from other threads.
      this.storyApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientWithoutCacheProvider));
      // A second StoryApi binding, built from the same config and HTTP client providers but
      // through its own module method, so it yields a separate instance from storyApiProvider.
      this.cloudfrontStoryApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesCloudfrontStoryApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientWithoutCacheProvider));
      this.storyActionsApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryActionsApiFactory.create(eventRepositoryModuleParam, configProvider, httpClientWithoutCacheProvider));
      // These three delegates are read only when the story repository is first built, so the
      // repository keeps whatever instances the core component returned at that moment.
      this.cacheManagerProvider = new CacheManagerProvider(coreComponentParam);
      this.paginationProvider = new PaginationProvider(coreComponentParam);
      this.storiesRemoteRepositoryProvider = new StoriesRemoteRepositoryProvider(coreComponentParam);
      // Must come after its six inputs are assigned, because the factory captures the provider
      // references; a field still null here would fail on the first get(). Wrapping in DoubleCheck
      // makes the repository a single instance per component.
      this.storyRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventStoryRepositoryFactory.create(eventRepositoryModuleParam, storyApiProvider, cloudfrontStoryApiProvider, storyActionsApiProvider, cacheManagerProvider, paginationProvider, storiesRemoteRepositoryProvider));
    }

    @Override
    public void inject(GroundVideoActivity activity) {
      injectGroundVideoActivity(activity);
    }

    @Override
    public void inject(VideoListFragment videoListFragment) {
      injectVideoListFragment(videoListFragment);
    }

    /**
     * Base activity fields are set before the screen's own view model factory. Each
     * checkNotNullFromComponent throws NullPointerException if the core component returns null for
     * that binding.
     */
    private GroundVideoActivity injectGroundVideoActivity(GroundVideoActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // Gets a new factory on each injection; only the story repository inside it is shared.
      GroundVideoActivity_MembersInjector.injectViewModelFactory(instance, createVideoViewModelFactory());
      return instance;
    }

    /**
     * Mirrors the activity path through the base fragment's injector, then adds fragment-only
     * fields.
     */
    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // These three bindings come straight from the core component, not from this component's
      // providers, so they are fetched again on each injection.
      VideoListFragment_MembersInjector.injectAutoPlayManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesAutoPlayManager()));
      VideoListFragment_MembersInjector.injectViewModelFactory(instance, createVideoViewModelFactory());
      VideoListFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      VideoListFragment_MembersInjector.injectLeanEventsInteractor(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      return instance;
    }

    /**
     * Builds a new factory on every call, with arguments passed positionally in the constructor's
     * order. Only the story repository is cached across calls: the first call's
     * storyRepositoryProvider.get() triggers creation of the story APIs, and every later call
     * reuses them. All other arguments are read from the core component at call time and
     * null-checked.
     */
    private VideoViewModelFactory createVideoViewModelFactory() {
      return new VideoViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), storyRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesExoPlayerNewWrapper()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }

    /**
     * Adapts a core component method to the Provider interface so the memoized module factories
     * can depend on it lazily.
     */
    private static final class HttpClientWithoutCacheProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      HttpClientWithoutCacheProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        // Asked only when a story API is first built, since the API providers that use it cache
        // their result.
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
        // Shared by all three story API factories; each reads it once, on its own first get().
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    private static final class CacheManagerProvider implements Provider<CacheManager> {
      private final CoreComponent coreComponent;

      CacheManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CacheManager get() {
        // Separate from the direct providesCacheManager() call in createVideoViewModelFactory;
        // which instance each receives depends on the core component.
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
        // Read once, when the memoized story repository is created.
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
        // Likewise consumed only by the story repository factory, so repeated injections do not
        // call it again.
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoriesRemoteRepository());
      }
    }
  }
}
