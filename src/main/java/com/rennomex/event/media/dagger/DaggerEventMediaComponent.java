/*
 * Builds the object graph for the event media screens and injects MediaActivity,
 * FullScreenMediaActivity and EventFullScreenMediaFragment. The Builder collects two optional
 * modules and the required CoreComponent, then creates EventMediaComponentImpl. Its initialize
 * method wires the module factories into provider chains. Each inject method then writes the
 * fields, one at a time, with values pulled from CoreComponent or from those chains. Per-component
 * singletons come from the DoubleCheck-wrapped providers. Values from CoreComponent are fetched
 * anew on each request.
 */
package com.rennomex.event.media.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.media.FullScreenMediaActivity;
import com.rennomex.event.media.MediaActivity;
import com.rennomex.event.media.MediaActivity_MembersInjector;
import com.rennomex.event.media.api.EventMediaApi;
import com.rennomex.event.media.fragment.EventFullScreenMediaFragment;
import com.rennomex.event.media.fragment.EventFullScreenMediaFragment_MembersInjector;
import com.rennomex.event.media.model.EventViewModelFactory;
import com.rennomex.event.media.repository.EventMediaRepository;
import com.rennomex.event.repository.EventRepository;
import com.rennomex.event.repository.api.EventApi;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventRepositoryFactory;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;
import com.rennomex.repository.dao.EventObjectDAO;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DaggerEventMediaComponent {
  private DaggerEventMediaComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The fields stay null until a setter runs or until build fills in defaults. Each setter rejects
   * null immediately with checkNotNull, before build is called.
   */
  public static final class Builder {
    public EventMediaModule eventMediaModule;

    public EventRepositoryModule eventRepositoryModule;

    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder eventMediaModule(EventMediaModule eventMediaModule) {
      this.eventMediaModule = Preconditions.checkNotNull(eventMediaModule);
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
     * Both modules fall back to new instances created with no arguments, so callers only have to
     * supply coreComponent.
     */
    public EventMediaComponent build() {
      if (eventMediaModule == null) {
        this.eventMediaModule = new EventMediaModule();
      }
      if (eventRepositoryModule == null) {
        this.eventRepositoryModule = new EventRepositoryModule();
      }
      // Throws IllegalStateException when coreComponent was never set, so a component without its
      // core dependencies cannot be built.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new EventMediaComponentImpl(eventMediaModule, eventRepositoryModule, coreComponent);
    }
  }

  /**
   * Holds one set of provider chains per instance. Two components built separately therefore do
   * not share their scoped APIs or repositories.
   */
  public static final class EventMediaComponentImpl implements EventMediaComponent {
    public final EventMediaComponentImpl eventMediaComponentImpl = this;

    public final CoreComponent coreComponent;

    private Provider<Config> configProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<EventMediaApi> providesEventCommentsApiProvider;

    private Provider<EventMediaRepository> providesEventMediaRepositoryProvider;

    private Provider<EventApi> providesEventApiProvider;

    private Provider<EventRepository> providesEventRepositoryProvider;

    /**
     * coreComponent is kept for the inject methods, which read it directly. initialize then
     * receives it again to build the wrapper providers.
     */
    public EventMediaComponentImpl(EventMediaModule eventMediaModuleParam,
        EventRepositoryModule eventRepositoryModuleParam, CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
      initialize(eventMediaModuleParam, eventRepositoryModuleParam, coreComponent);
    }

    /**
     * The order matters. Each provider has to exist before a later factory takes it as an
     * argument, for example providesEventCommentsApiProvider before the media repository and
     * providesEventApiProvider before the event repository.
     */
    private void initialize(final EventMediaModule eventMediaModuleParam,
        final EventRepositoryModule eventRepositoryModuleParam, final CoreComponent coreComponentParam) {
      // These wrappers hold no cached value, so every get() call asks coreComponent again.
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      // DoubleCheck.provider memoizes the first result, so the event media API is created at most
      // once for this component. Both the repository and the view model factory receive that same
      // instance.
      this.providesEventCommentsApiProvider = DoubleCheck.provider(EventMediaModule_ProvidesEventCommentsApiFactory.create(eventMediaModuleParam, configProvider, okHttpClientProvider));
      this.providesEventMediaRepositoryProvider = DoubleCheck.provider(EventMediaModule_ProvidesEventMediaRepositoryFactory.create(eventMediaModuleParam, providesEventCommentsApiProvider));
      this.providesEventApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventApiFactory.create(eventRepositoryModuleParam, configProvider, okHttpClientProvider));
      // The three DAO and pagination wrappers are passed in directly and not stored in fields. The
      // repository factory is their only user, and DoubleCheck causes it to build the repository
      // only once.
      this.providesEventRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventRepositoryFactory.create(eventRepositoryModuleParam, providesEventApiProvider, new EventObjectDAOProvider(coreComponentParam), new StoryFeedDAOProvider(coreComponentParam), new PaginationManagerProvider(coreComponentParam)));
    }

    /**
     * Builds a new factory on each call, while the API and repositories passed in are the shared
     * scoped instances. Each checkNotNullFromComponent throws NullPointerException if the core
     * component returns null.
     */
    private EventViewModelFactory createViewModelFactory() {
      return new EventViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), providesEventCommentsApiProvider.get(), providesEventRepositoryProvider.get(), providesEventMediaRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
    }

    @Override
    public void inject(FullScreenMediaActivity fullScreenMediaActivity) {
      injectFullScreenMediaActivity(fullScreenMediaActivity);
    }

    @Override
    public void inject(EventFullScreenMediaFragment eventFullScreenMediaFragment) {
      injectEventFullScreenMediaFragment(eventFullScreenMediaFragment);
    }

    @Override
    public void inject(MediaActivity mediaActivity) {
      injectMediaActivity(mediaActivity);
    }

    /**
     * Sets the same fields as MediaActivity_MembersInjector.injectMembers, in the same order. The
     * values come straight from coreComponent rather than through stored providers.
     */
    public final MediaActivity injectMediaActivity(MediaActivity instance) {
      BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      MediaActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Only the base drag activity fields are set here. No field of FullScreenMediaActivity's own
     * is injected.
     */
    public final FullScreenMediaActivity injectFullScreenMediaActivity(FullScreenMediaActivity instance) {
      BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      return instance;
    }

    /**
     * The fragment's base fields come from coreComponent. The view model factory is created fresh
     * per fragment by createViewModelFactory, so two injected fragments hold different factories
     * that share the same scoped repositories.
     */
    public final EventFullScreenMediaFragment injectEventFullScreenMediaFragment(EventFullScreenMediaFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EventFullScreenMediaFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      EventFullScreenMediaFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * This and the wrappers below adapt one CoreComponent method each into a Provider. A null
     * result fails with NullPointerException at the moment get() is called.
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

    private static final class EventObjectDAOProvider implements Provider<EventObjectDAO> {
      private final CoreComponent coreComponent;

      EventObjectDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public EventObjectDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesEventObjectDAO());
      }
    }

    private static final class StoryFeedDAOProvider implements Provider<StoryFeedDAO> {
      private final CoreComponent coreComponent;

      StoryFeedDAOProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryFeedDAO get() {
        // The StoryFeedDAO is obtained from coreComponent.providesLeanEventDAO.
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
      }
    }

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
  }
}
