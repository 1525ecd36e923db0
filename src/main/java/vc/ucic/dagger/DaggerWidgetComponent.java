/*
 * Builds the widget dependency graph and fills the injectable fields of the large and small widget
 * providers and the remote views factory. The Builder collects two modules and a CoreComponent.
 * WidgetComponentImpl then wires providers: most pass each get() straight to the CoreComponent,
 * while the StoryRepository and GroundWidgetRepository providers are memoized so one instance is
 * shared. Every inject call takes the widget repository from that shared provider, so all three
 * targets see the same GroundWidgetRepository for the life of one component.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesStoryRepositoryFactory;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vc.ucic.widget.GroundLargeWidgetProvider;
import vc.ucic.widget.GroundLargeWidgetProvider_MembersInjector;
import vc.ucic.widget.GroundRemoteViewsFactory;
import vc.ucic.widget.GroundRemoteViewsFactory_MembersInjector;
import vc.ucic.widget.GroundSmallWidgetProvider;
import vc.ucic.widget.GroundSmallWidgetProvider_MembersInjector;
import vc.ucic.widget.GroundWidgetRepository;

@DaggerGenerated
public final class DaggerWidgetComponent {
  private DaggerWidgetComponent() {
  }

  /**
   * Returns a fresh builder, and build() must come after coreComponent(...) is set, because that
   * is the one dependency with no default.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private WidgetModule widgetModule;

    private EventRepositoryModule eventRepositoryModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Each setter rejects null with an exception at once, so a null never reaches build(). Calling
     * a setter twice keeps the last value.
     */
    public Builder widgetModule(WidgetModule widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    public Builder eventRepositoryModule(EventRepositoryModule eventRepositoryModule) {
      this.eventRepositoryModule = Preconditions.checkNotNull(eventRepositoryModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Fills in default WidgetModule and EventRepositoryModule instances when none were set, but
     * throws IllegalStateException if coreComponent was never given. Each call creates a new
     * WidgetComponentImpl, so memoized repositories are not shared between two built components.
     */
    public WidgetComponent build() {
      if (widgetModule == null) {
        this.widgetModule = new WidgetModule();
      }
      if (eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new WidgetComponentImpl(widgetModule, eventRepositoryModule, coreComponent);
    }
  }

  /**
   * Holds the wired providers for one component. Its fields are assigned once in initialize and
   * read by the inject methods.
   */
  private static final class WidgetComponentImpl implements WidgetComponent {
    /**
     * Kept for the navigation lookups during injection, which go straight to the CoreComponent
     * rather than through a stored provider.
     */
    private final CoreComponent coreComponent;

    private final WidgetComponentImpl widgetComponentImpl = this;

    private Provider<StoryFeedDAO> providesLeanEventDAOProvider;

    private Provider<Preferences> providePreferencesProvider;

    private Provider<StoryOverviewDAO> providesStoryObjectDAOProvider;

    private Provider<CacheManager> providesCacheManagerProvider;

    private Provider<Pagination> providesPaginationProvider;

    private Provider<StoriesRemoteRepository> providesStoriesRemoteRepositoryProvider;

    private Provider<StoryOverviewRemoteRepository> providesStoryOverviewRemoteRepositoryProvider;

    private Provider<MultiplatformLogger> providseMultiplatformLoggerProvider;

    /**
     * Memoized: the StoryRepository is built on the first get() and then reused.
     */
    private Provider<StoryRepository> providesStoryRepositoryProvider;

    private Provider<CoroutineScopeProvider> providesCoroutineScopeProvider;

    /**
     * Memoized GroundWidgetRepository shared by all three inject methods and built lazily on the
     * first injection.
     */
    private Provider<GroundWidgetRepository> provideRemoteConfigProvider;

    private WidgetComponentImpl(WidgetModule widgetModuleParam,
        EventRepositoryModule eventRepositoryModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(widgetModuleParam, eventRepositoryModuleParam, coreComponentParam);

    }

    /**
     * Each nested provider below adapts one CoreComponent method to Provider. Its get() calls that
     * method anew every time and throws NullPointerException if it returns null, so any caching
     * must come from the CoreComponent itself.
     */
    private static final class StoryFeedDaoProvider implements Provider<StoryFeedDAO> {
      private final CoreComponent coreComponent;

      StoryFeedDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryFeedDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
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

    private static final class StoryOverviewDaoProvider implements Provider<StoryOverviewDAO> {
      private final CoreComponent coreComponent;

      StoryOverviewDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryOverviewDAO get() {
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

    private static final class StoryOverviewRemoteRepositoryProvider implements Provider<StoryOverviewRemoteRepository> {
      private final CoreComponent coreComponent;

      StoryOverviewRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryOverviewRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoryOverviewRemoteRepository());
      }
    }

    private static final class MultiplatformLoggerProvider implements Provider<MultiplatformLogger> {
      private final CoreComponent coreComponent;

      MultiplatformLoggerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public MultiplatformLogger get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger());
      }
    }

    private static final class CoroutineScopeProviderProvider implements Provider<CoroutineScopeProvider> {
      private final CoreComponent coreComponent;

      CoroutineScopeProviderProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public CoroutineScopeProvider get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider());
      }
    }

    /**
     * Creates the providers in dependency order. The CoreComponent adapters come first, then the
     * StoryRepository factory that takes seven of them, then the widget repository factory that
     * takes the StoryRepository provider. A provider must be assigned before it is passed to a
     * factory, or the factory would capture null and fail on its first get().
     */
    private void initialize(final WidgetModule widgetModuleParam,
        final EventRepositoryModule eventRepositoryModuleParam,
        final CoreComponent coreComponentParam) {
      this.providesLeanEventDAOProvider = new StoryFeedDaoProvider(coreComponentParam);
      this.providePreferencesProvider = new PreferencesProvider(coreComponentParam);
      this.providesStoryObjectDAOProvider = new StoryOverviewDaoProvider(coreComponentParam);
      this.providesCacheManagerProvider = new CacheManagerProvider(coreComponentParam);
      this.providesPaginationProvider = new PaginationProvider(coreComponentParam);
      this.providesStoriesRemoteRepositoryProvider = new StoriesRemoteRepositoryProvider(coreComponentParam);
      this.providesStoryOverviewRemoteRepositoryProvider = new StoryOverviewRemoteRepositoryProvider(coreComponentParam);
      this.providseMultiplatformLoggerProvider = new MultiplatformLoggerProvider(coreComponentParam);
      // DoubleCheck wraps the factory so the first get() builds the StoryRepository and later
      // calls return that same instance, even across threads.
      this.providesStoryRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesStoryRepositoryFactory.create(eventRepositoryModuleParam, providesLeanEventDAOProvider, providesStoryObjectDAOProvider, providesCacheManagerProvider, providesPaginationProvider, providesStoriesRemoteRepositoryProvider, providesStoryOverviewRemoteRepositoryProvider, providseMultiplatformLoggerProvider));
      this.providesCoroutineScopeProvider = new CoroutineScopeProviderProvider(coreComponentParam);
      // The widget repository takes the shared StoryRepository plus StoryFeedDAO, Preferences and
      // CoroutineScopeProvider looked up from the CoreComponent. It is wrapped too, so only one
      // GroundWidgetRepository exists per component.
      this.provideRemoteConfigProvider = DoubleCheck.provider(WidgetModule_ProvideRemoteConfigFactory.create(widgetModuleParam, providesLeanEventDAOProvider, providePreferencesProvider, providesStoryRepositoryProvider, providesCoroutineScopeProvider));
    }

    /**
     * Each public inject overload forwards to a private helper that sets the target's fields and
     * returns it, and callers do not need that return value.
     */
    @Override
    public void inject(GroundLargeWidgetProvider groundWidgetProvider) {
      injectLargeWidgetProvider(groundWidgetProvider);
    }

    @Override
    public void inject(GroundSmallWidgetProvider groundSmallWidgetProvider) {
      injectSmallWidgetProvider(groundSmallWidgetProvider);
    }

    @Override
    public void inject(GroundRemoteViewsFactory groundRemoteViewsFactory) {
      injectRemoteViewsFactory(groundRemoteViewsFactory);
    }

    @CanIgnoreReturnValue
    private GroundLargeWidgetProvider injectLargeWidgetProvider(
        GroundLargeWidgetProvider instance) {
      // Navigation is fetched from the CoreComponent on every injection and must not be null. The
      // widget repository is set after it.
      GroundLargeWidgetProvider_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      // The first injection through any of the three methods triggers construction of the
      // StoryRepository and the GroundWidgetRepository, and later injections reuse both.
      GroundLargeWidgetProvider_MembersInjector.injectWidgetRepository(instance, provideRemoteConfigProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GroundSmallWidgetProvider injectSmallWidgetProvider(
        GroundSmallWidgetProvider instance) {
      // Sets the same two fields as the large provider, in the same order.
      GroundSmallWidgetProvider_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      GroundSmallWidgetProvider_MembersInjector.injectWidgetRepository(instance, provideRemoteConfigProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GroundRemoteViewsFactory injectRemoteViewsFactory(
        GroundRemoteViewsFactory instance) {
      // The remote views factory receives only the widget repository, with no navigation.
      GroundRemoteViewsFactory_MembersInjector.injectWidgetRepository(instance, provideRemoteConfigProvider.get());
      return instance;
    }
  }
}
