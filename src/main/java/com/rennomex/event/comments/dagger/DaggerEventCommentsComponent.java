/*
 * Builds the object graph that injects the event comments screens. A builder collects two modules
 * and a required core component. A private implementation then wires providers that take shared
 * services from the core component and build the event and comment APIs and repositories. The
 * constructor runs initialize once, so every provider field is set before any inject call. API and
 * repository providers are wrapped in DoubleCheck, so each component instance keeps one of each,
 * while values taken straight from the core component are fetched anew on each request.
 */
package com.rennomex.event.comments.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.comments.EventCommentReplyActivity;
import com.rennomex.event.comments.EventCommentReplyActivity_MembersInjector;
import com.rennomex.event.comments.EventCommentsActivity;
import com.rennomex.event.comments.EventCommentsActivity_MembersInjector;
import com.rennomex.event.comments.api.EventCommentsApi;
import com.rennomex.event.comments.fragment.CommentBottomSheetFragment;
import com.rennomex.event.comments.fragment.CommentBottomSheetFragment_MembersInjector;
import com.rennomex.event.comments.model.EventCommentsViewModelFactory;
import com.rennomex.event.comments.repository.EventCommentsRepository;
import com.rennomex.event.repository.EventRepository;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventRepositoryFactory;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.repository.dao.EventCommentsDAO;
import com.rennomex.repository.dao.EventObjectDAO;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

/**
 * Offers only static entry points; the private constructor blocks instantiation, so callers must
 * go through builder().
 */
@DaggerGenerated
public final class DaggerEventCommentsComponent {
  private DaggerEventCommentsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for one component; each setter rejects a null argument at once via
   * checkNotNull, so a bad value fails at the setter call instead of later during injection.
   */
  public static final class Builder {
    private EventRepositoryModule eventRepositoryModule;

    private EventCommentsModule eventCommentsModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder eventRepositoryModule(EventRepositoryModule eventRepositoryModule) {
      this.eventRepositoryModule = Preconditions.checkNotNull(eventRepositoryModule);
      return this;
    }

    public Builder eventCommentsModule(EventCommentsModule eventCommentsModule) {
      this.eventCommentsModule = Preconditions.checkNotNull(eventCommentsModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * The two modules are optional and default to fresh no-argument instances, but the core
     * component has no default: checkBuilderRequirement throws IllegalStateException when it was
     * never set. For example builder().build() fails, while builder().coreComponent(core).build()
     * succeeds with both default modules.
     */
    public EventCommentsComponent build() {
      if (eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      if (eventCommentsModule == null) {
        this.eventCommentsModule = new EventCommentsModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new EventCommentsComponentImpl(eventRepositoryModule, eventCommentsModule, coreComponent);
    }
  }

  /**
   * The provider fields stay null until initialize runs in the constructor; the inject and factory
   * methods read them without checks and rely on that order.
   */
  private static final class EventCommentsComponentImpl implements EventCommentsComponent {
    private final CoreComponent coreComponent;

    private final EventCommentsComponentImpl eventCommentsComponentImpl = this;

    private Provider<Config> configProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider providesEventApiProvider;

    private Provider<EventObjectDAO> eventObjectDAOProvider;

    private Provider<StoryFeedDAO> leanEventDAOProvider;

    private Provider<PaginationManager> paginationManagerProvider;

    private Provider<EventRepository> providesEventRepositoryProvider;

    private Provider<EventCommentsApi> providesEventCommentsApiProvider;

    private Provider<EventCommentsDAO> eventCommentsDAOProvider;

    private Provider<EventCommentsRepository> providesEventCommentsRepositoryProvider;

    private EventCommentsComponentImpl(EventRepositoryModule eventRepositoryModuleParam,
        EventCommentsModule eventCommentsModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(eventRepositoryModuleParam, eventCommentsModuleParam, coreComponentParam);
    }

    /**
     * Each call returns a new factory, but both repositories come from DoubleCheck providers, so
     * every factory from this component shares the same two repository instances. The core
     * component values are fetched again on every call and checked non-null, throwing
     * NullPointerException if the core component returns null.
     */
    private EventCommentsViewModelFactory createViewModelFactory() {
      return new EventCommentsViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), providesEventRepositoryProvider.get(), providesEventCommentsRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
    }

    /**
     * Order matters because each create call receives provider fields assigned above it. Config
     * and HTTP client providers must exist before either API provider. The event API must come
     * before the event repository, and the comments API and DAO before the comments repository.
     * Moving a line up would pass a null provider to a factory, which would then fail on its first
     * get.
     */
    private void initialize(final EventRepositoryModule eventRepositoryModuleParam, final EventCommentsModule eventCommentsModuleParam,
        final CoreComponent coreComponentParam) {
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // DoubleCheck keeps the first result, so the event API is built at most once per component
      // instance; the same holds for the other three wrapped providers below.
      this.providesEventApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventApiFactory.create(eventRepositoryModuleParam, configProvider, okHttpClientProvider));
      this.eventObjectDAOProvider = new EventObjectDaoProvider(coreComponentParam);
      this.leanEventDAOProvider = new LeanEventDaoProvider(coreComponentParam);
      // One pagination manager provider feeds both the event repository and the comments
      // repository.
      this.paginationManagerProvider = new PaginationManagerProvider(coreComponentParam);
      this.providesEventRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventRepositoryFactory.create(eventRepositoryModuleParam, providesEventApiProvider, eventObjectDAOProvider, leanEventDAOProvider, paginationManagerProvider));
      this.providesEventCommentsApiProvider = DoubleCheck.provider(EventCommentsModule_ProvidesEventCommentsApiFactory.create(eventCommentsModuleParam, configProvider, okHttpClientProvider));
      this.eventCommentsDAOProvider = new EventCommentsDaoProvider(coreComponentParam);
      this.providesEventCommentsRepositoryProvider = DoubleCheck.provider(EventCommentsModule_ProvidesEventCommentsRepositoryFactory.create(eventCommentsModuleParam, providesEventCommentsApiProvider, eventCommentsDAOProvider, paginationManagerProvider));
    }

    /**
     * Each inject override delegates to a private helper that sets fields on the given instance;
     * the helper returns the instance, but the override discards it.
     */
    @Override
    public void inject(EventCommentReplyActivity eventCommentReplyActivity) {
      injectEventCommentReplyActivity(eventCommentReplyActivity);
    }

    @Override
    public void inject(EventCommentsActivity eventCommentsActivity) {
      injectEventCommentsActivity(eventCommentsActivity);
    }

    @Override
    public void inject(CommentBottomSheetFragment commentBottomSheetFragment) {
      injectCommentBottomSheetFragment(commentBottomSheetFragment);
    }

    private CommentBottomSheetFragment injectCommentBottomSheetFragment(
        CommentBottomSheetFragment instance) {
      // The fragment receives only the environment, so it needs no view model factory or
      // repositories from this component.
      CommentBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    private EventCommentReplyActivity injectEventCommentReplyActivity(
        EventCommentReplyActivity instance) {
      // The BaseActivity fields are set before the activity's own fields. Every value is checked
      // non-null, so a null from the core component throws NullPointerException partway through
      // and leaves the later fields unset.
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // Each injected activity gets its own view model factory instance, though all of them share
      // the component's repositories.
      EventCommentReplyActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      EventCommentReplyActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Follows the same sequence as the reply activity: base fields first, then a new view model
     * factory and the environment.
     */
    private EventCommentsActivity injectEventCommentsActivity(EventCommentsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EventCommentsActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      EventCommentsActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Adapts the core component's config to a Provider; get asks the core component on every call
     * with no caching, and throws NullPointerException on a null result.
     */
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

    /**
     * Supplies the HTTP client to both API factories; every get fetches it again from the core
     * component and rejects null.
     */
    private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      OkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
      }
    }

    /**
     * Supplies the event object DAO to the event repository, fetched from the core component on
     * each get.
     */
    private static final class EventObjectDaoProvider implements Provider<EventObjectDAO> {
      private final CoreComponent coreComponent;

      EventObjectDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public EventObjectDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesEventObjectDAO());
      }
    }

    /**
     * Exposes the StoryFeedDAO returned by the core component's providesLeanEventDAO; it backs the
     * leanEventDAOProvider field passed to the event repository factory.
     */
    private static final class LeanEventDaoProvider implements Provider<StoryFeedDAO> {
      private final CoreComponent coreComponent;

      LeanEventDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryFeedDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
      }
    }

    /**
     * Provides the pagination manager used by both repositories; each get goes back to the core
     * component rather than keeping a copy.
     */
    private static final class PaginationManagerProvider implements Provider<PaginationManager> {
      private final CoreComponent coreComponent;

      PaginationManagerProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public PaginationManager get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesPaginationManager());
      }
    }

    /**
     * Supplies the comments DAO to the comments repository factory, taken from the core
     * component's providesEventCommentsObjectDAO on each get.
     */
    private static final class EventCommentsDaoProvider implements Provider<EventCommentsDAO> {
      private final CoreComponent coreComponent;

      EventCommentsDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public EventCommentsDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesEventCommentsObjectDAO());
      }
    }
  }
}
