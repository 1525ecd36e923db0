/*
 * Assembles the dependency graph for the source screens and fills their injected fields. A Builder
 * gathers two optional modules and a required core component. build() passes them to
 * SourceComponentImpl, whose constructor wires providers in a fixed order so later ones can reuse
 * earlier ones. Each inject overload forwards to a method that sets base-class fields from the
 * core component and, for most screens, a newly built view model factory. Providers wrapped in
 * DoubleCheck keep one instance per component, while the Core*Provider adapters query the core
 * component on every get().
 */
package com.rennomex.source.dagger;

import android.app.Application;
import android.content.Context;

import com.rennomex.core.api.Config;
import com.rennomex.event.repository.EventRepository;
import com.rennomex.event.repository.api.EventApi;
import com.rennomex.event.repository.dagger.EventRepositoryModule;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventApiFactory;
import com.rennomex.event.repository.dagger.EventRepositoryModule_ProvidesEventRepositoryFactory;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;
import com.rennomex.repository.dao.EventObjectDAO;
import com.rennomex.source.EventFactualitySourceActivity;
import com.rennomex.source.EventFactualitySourceActivity_MembersInjector;
import com.rennomex.source.EventGlobeSourceActivity;
import com.rennomex.source.EventGlobeSourceActivity_MembersInjector;
import com.rennomex.source.EventRecommendedSourceActivity;
import com.rennomex.source.EventRecommendedSourceActivity_MembersInjector;
import com.rennomex.source.EventSourceActivity;
import com.rennomex.source.EventSourceActivity_MembersInjector;
import com.rennomex.source.EventSpectrumSourceActivity;
import com.rennomex.source.EventSpectrumSourceActivity_MembersInjector;
import com.rennomex.source.FreeEventSourceActivity;
import com.rennomex.source.FreeEventSourceActivity_MembersInjector;
import com.rennomex.source.PrimarySourceActivity;
import com.rennomex.source.WebBrowserNotAvailableActivity;
import com.rennomex.source.api.EventSourceApi;
import com.rennomex.source.fragment.EventSourceFragment;
import com.rennomex.source.fragment.EventSourceFragment_MembersInjector;
import com.rennomex.source.fragment.PrimarySourceFragment;
import com.rennomex.source.fragment.WebSourceFragment;
import com.rennomex.source.fragment.WebSourceFragment_MembersInjector;
import com.rennomex.source.repository.GroundViewRepository;
import com.rennomex.source.viewmodel.SourceViewModelFactory;
import com.rennomex.source.web.AdBlocker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DaggerSourceComponent {
    /**
     * Private, so instances are only obtained through builder().
     */
    private DaggerSourceComponent() {
    }

    /**
     * Returns a new Builder on every call, so each build() produces its own independent component
     * with its own memoized providers.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the inputs for one component. Only coreComponent must be set before build(); the
     * two modules fall back to defaults.
     */
    public static final class Builder {
        public SourceModule sourceModule;

        public EventRepositoryModule eventRepositoryModule;

        /**
         * Required: every provider adapter and every inject method reads from it.
         */
        public CoreComponent coreComponent;

        private Builder() {
        }

        /**
         * checkNotNull throws NullPointerException on a null argument. A second call replaces the
         * module set by the first.
         */
        public Builder sourceModule(SourceModule sourceModule) {
            this.sourceModule = Preconditions.checkNotNull(sourceModule);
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
         * Fills in a default-constructed module for each module left unset, then fails if
         * coreComponent was never given. Example: builder().coreComponent(core).build() yields a
         * component built with a new SourceModule and a new EventRepositoryModule.
         */
        public SourceComponent build() {
            if (sourceModule == null) {
                this.sourceModule = new SourceModule();
            }
            if (eventRepositoryModule == null) {
                this.eventRepositoryModule = new EventRepositoryModule();
            }
            // Throws IllegalStateException when coreComponent is still null, before any provider
            // is wired.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
            return new SourceComponentImpl(sourceModule, eventRepositoryModule, coreComponent);
        }
    }

    /**
     * Holds the providers shared by every injection done through one instance. Through the
     * memoized ones, all screens injected here receive the same EventSourceApi,
     * GroundViewRepository, AdBlocker, EventApi and EventRepository objects.
     */
    public static final class SourceComponentImpl implements SourceComponent {
        /**
         * Read directly by the inject methods and by createViewModelFactory, in addition to
         * backing the Core*Provider adapters.
         */
        public final CoreComponent coreComponent;

        public final SourceComponentImpl component = this;

        /**
         * Uncached adapter; feeds both the source API factory and the event API factory.
         */
        public Provider<Config> configProvider;

        public Provider<OkHttpClient> okHttpClientProvider;

        /**
         * Memoized. It also feeds groundViewRepositoryProvider, so the repository and every view
         * model factory share one API object.
         */
        public Provider<EventSourceApi> eventSourceApiProvider;

        public Provider<Application> applicationProvider;

        /**
         * Memoized and built on top of eventSourceApiProvider, so it wraps the same API instance
         * the view model factories receive.
         */
        public Provider<GroundViewRepository> groundViewRepositoryProvider;

        public Provider<Context> contextProvider;

        /**
         * Used only to build the AdBlocker; createViewModelFactory asks the core component for
         * paid feature storage directly.
         */
        public Provider<PaidFeatureStorage> paidFeatureStorageProvider;

        /**
         * Memoized, so FreeEventSourceActivity and WebSourceFragment injected through this
         * component get the same AdBlocker.
         */
        public Provider<AdBlocker> adBlockerProvider;

        /**
         * Memoized; assigned in the constructor after initialize because it needs configProvider
         * and okHttpClientProvider.
         */
        public Provider<EventApi> eventApiProvider;

        /**
         * Memoized. Its first get() also triggers eventApiProvider and the three core DAO and
         * pagination adapters.
         */
        public Provider<EventRepository> eventRepositoryProvider;

        public SourceComponentImpl(SourceModule sourceModuleParam,
                                    EventRepositoryModule eventRepositoryModuleParam,
                                    CoreComponent coreComponentParam) {

            this.coreComponent = coreComponentParam;
            // initialize must run first. The event API factory below takes configProvider and
            // okHttpClientProvider, which stay null until initialize assigns them. Reordering
            // would hand null providers to that factory.
            initialize(sourceModuleParam, coreComponentParam);
            // DoubleCheck makes the module's event API method run only once, on the first get(),
            // however many screens are injected.
            eventApiProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventApiFactory.create(eventRepositoryModuleParam, configProvider, okHttpClientProvider));
            // Must follow the previous line because it takes eventApiProvider. The DAO and
            // pagination adapters are created inline and not kept in fields.
            eventRepositoryProvider = DoubleCheck.provider(EventRepositoryModule_ProvidesEventRepositoryFactory.create(eventRepositoryModuleParam, eventApiProvider,
                    new CoreEventObjectDAOProvider(coreComponentParam), new CoreStoryFeedDAOProvider(coreComponentParam),
                    new CorePaginationManagerProvider(coreComponentParam)));
        }

        /**
         * Assigns providers in dependency order, each factory taking providers set on earlier
         * lines. For example, groundViewRepositoryProvider needs eventSourceApiProvider and
         * applicationProvider, and adBlockerProvider needs contextProvider and
         * paidFeatureStorageProvider. No module method runs here; the DoubleCheck wrappers defer
         * each one to its first get().
         */
        public final void initialize(SourceModule sourceModuleParam, CoreComponent coreComponentParam) {
            configProvider = new CoreConfigProvider(coreComponentParam);
            okHttpClientProvider = new CoreOkHttpClientProvider(coreComponentParam);
            eventSourceApiProvider = DoubleCheck.provider(SourceModule_ProvidesEventSourceApiFactory.create(sourceModuleParam, configProvider, okHttpClientProvider));
            applicationProvider = new CoreApplicationProvider(coreComponentParam);
            groundViewRepositoryProvider = DoubleCheck.provider(SourceModule_ProvidesGroundViewRepositoryFactory.create(sourceModuleParam, eventSourceApiProvider, applicationProvider));
            contextProvider = new CoreContextProvider(coreComponentParam);
            paidFeatureStorageProvider = new CorePaidFeatureStorageProvider(coreComponentParam);
            // The wrapper ensures the module's ad blocker method runs at most once per component,
            // when the AdBlocker is first requested.
            adBlockerProvider = DoubleCheck
                    .provider(SourceModule_ProvidesAdBlockerFactory.create(sourceModuleParam,
                                    contextProvider, paidFeatureStorageProvider));
        }

        /**
         * Each overload is chosen by the static type of its argument and only forwards to the
         * matching inject method.
         */
        @Override
        public void inject(EventSourceActivity activity) {
            injectEventSourceActivity(activity);
        }

        @Override
        public void inject(PrimarySourceActivity activity) {
            injectPrimarySourceActivity(activity);
        }

        @Override
        public void inject(EventRecommendedSourceActivity eventRecommendedSourceActivity) {
            injectRecommendedSourceActivity(eventRecommendedSourceActivity);
        }

        @Override
        public void inject(EventSpectrumSourceActivity eventSpectrumSourceActivity) {
            injectSpectrumSourceActivity(eventSpectrumSourceActivity);
        }

        @Override
        public void inject(EventGlobeSourceActivity eventGlobeSourceActivity) {
            injectGlobeSourceActivity(eventGlobeSourceActivity);
        }

        @Override
        public void inject(EventFactualitySourceActivity eventFactualitySourceActivity) {
            injectFactualitySourceActivity(eventFactualitySourceActivity);
        }

        @Override
        public void inject(FreeEventSourceActivity freeEventSourceActivity) {
            injectFreeEventSourceActivity(freeEventSourceActivity);
        }

        @Override
        public void inject(WebBrowserNotAvailableActivity webBrowserPage) {
            injectWebBrowserNotAvailableActivity(webBrowserPage);
        }

        @Override
        public void inject(WebSourceFragment webSourceFragment) {
            injectWebSourceFragment(webSourceFragment);
        }

        @Override
        public void inject(EventSourceFragment eventSourceFragment) {
            injectEventSourceFragment(eventSourceFragment);
        }

        @Override
        public void inject(PrimarySourceFragment primarySourceFragment) {
            injectPrimarySourceFragment(primarySourceFragment);
        }

        /**
         * Sets the drag-activity base fields, then this screen's own fields. Every core value
         * passes through checkNotNullFromComponent, so a core method returning null throws
         * NullPointerException mid-injection and leaves earlier fields already set.
         */
        public final EventSourceActivity injectEventSourceActivity(EventSourceActivity instance) {
            BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            EventSourceActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
            // Same core call as injectLogger above, so both fields receive a logger from
            // providseMultiplatformLogger.
            EventSourceActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            // Each injection gets a new SourceViewModelFactory; see createViewModelFactory for
            // which parts are shared.
            EventSourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            EventSourceActivity_MembersInjector
                    .injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
            return instance;
        }

        /**
         * Uses the plain activity base injector, which also takes a security key provider. No view
         * model factory is built, so this path never touches the source or event providers.
         */
        public final PrimarySourceActivity injectPrimarySourceActivity(PrimarySourceActivity instance) {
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
         * Same base fields as EventSourceActivity plus environment, view model factory and logger,
         * but no beta membership.
         */
        public final EventRecommendedSourceActivity injectRecommendedSourceActivity(EventRecommendedSourceActivity instance) {
            BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            EventRecommendedSourceActivity_MembersInjector
                    .injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
            EventRecommendedSourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            EventRecommendedSourceActivity_MembersInjector
                    .injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            return instance;
        }

        /**
         * Receives the same set of fields as injectRecommendedSourceActivity, through this
         * screen's own injector.
         */
        public final EventSpectrumSourceActivity injectSpectrumSourceActivity(EventSpectrumSourceActivity instance) {
            BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            EventSpectrumSourceActivity_MembersInjector
                    .injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
            EventSpectrumSourceActivity_MembersInjector
                    .injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            EventSpectrumSourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            return instance;
        }

        /**
         * Receives the same set of fields as injectRecommendedSourceActivity, through this
         * screen's own injector.
         */
        public final EventGlobeSourceActivity injectGlobeSourceActivity(EventGlobeSourceActivity instance) {
            BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            EventGlobeSourceActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
            EventGlobeSourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            EventGlobeSourceActivity_MembersInjector
                    .injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            return instance;
        }

        /**
         * Receives the same set of fields as injectRecommendedSourceActivity, through this
         * screen's own injector.
         */
        public final EventFactualitySourceActivity injectFactualitySourceActivity(EventFactualitySourceActivity instance) {
            BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            EventFactualitySourceActivity_MembersInjector
                    .injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
            EventFactualitySourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            EventFactualitySourceActivity_MembersInjector
                    .injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            return instance;
        }

        /**
         * The only activity here that receives the AdBlocker and a coroutine scope provider. It
         * gets no environment or screen-level logger beyond the base fields.
         */
        public final FreeEventSourceActivity injectFreeEventSourceActivity(FreeEventSourceActivity instance) {
            BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            FreeEventSourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            // On first use, get() builds the AdBlocker, resolving the context and paid feature
            // storage from the core component at that moment.
            FreeEventSourceActivity_MembersInjector.injectAdBlocker(instance, adBlockerProvider.get());
            FreeEventSourceActivity_MembersInjector.injectCoroutineScopeProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
            return instance;
        }

        /**
         * Same base fields as PrimarySourceActivity and nothing screen-specific.
         */
        public final WebBrowserNotAvailableActivity injectWebBrowserNotAvailableActivity(WebBrowserNotAvailableActivity instance) {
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
         * The fragment base fields include a security key provider. On top of them, this fragment
         * gets a view model factory and the shared AdBlocker.
         */
        public final WebSourceFragment injectWebSourceFragment(WebSourceFragment instance) {
            BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
            WebSourceFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            WebSourceFragment_MembersInjector.injectAdBlocker(instance, adBlockerProvider.get());
            return instance;
        }

        /**
         * Puts the same screen fields as injectEventSourceActivity (environment, view model
         * factory, beta membership) on top of the fragment base fields.
         */
        public final EventSourceFragment injectEventSourceFragment(EventSourceFragment instance) {
            BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
            EventSourceFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
            EventSourceFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
            EventSourceFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));

            return instance;
        }

        /**
         * Only base fragment fields are set. No view model factory is made, so the source API and
         * event repository are not resolved on this path.
         */
        public final PrimarySourceFragment injectPrimarySourceFragment(PrimarySourceFragment instance) {
            BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
            BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
            BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
            BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
            BaseFragment_MembersInjector
                    .injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
            BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
            BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
            return instance;
        }

        /**
         * Builds a fresh factory per call from fourteen dependencies. Most come straight from the
         * core component, each checked for null. The source API, ground-view repository and event
         * repository come from memoized providers, so every factory made by this component shares
         * them. The first call also resolves the event API and the DAO and pagination adapters
         * through eventRepositoryProvider.
         */
        public SourceViewModelFactory createViewModelFactory() {
            return new SourceViewModelFactory(
                    Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()),
                    eventSourceApiProvider.get(),
                    Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()),
                    Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()),
                    Preconditions.checkNotNullFromComponent(coreComponent.providesStorySourcesRepository()),
                    Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()),
                    groundViewRepositoryProvider.get(),
                    Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()),
                    Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()),
                    Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()),
                    Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()),
                    Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()),
                    Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()),
                    eventRepositoryProvider.get()
            );
        }

        /**
         * Adapts provideConfig to a Provider without caching: each get() asks the core component
         * again and throws NullPointerException on null. The other Core*Provider classes below
         * follow the same pattern.
         */
        public static final class CoreConfigProvider implements Provider<Config> {
            public final CoreComponent coreComponent;

            public CoreConfigProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public Config get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
            }
        }

        /**
         * Supplies the core component's API HTTP client to both the source API and event API
         * factories.
         */
        public static final class CoreOkHttpClientProvider implements Provider<OkHttpClient> {
            public final CoreComponent coreComponent;

            public CoreOkHttpClientProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public OkHttpClient get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
            }
        }

        /**
         * Used only by the ground-view repository factory; createViewModelFactory calls
         * provideApplication directly.
         */
        public static final class CoreApplicationProvider implements Provider<Application> {
            public final CoreComponent coreComponent;

            public CoreApplicationProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public Application get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideApplication());
            }
        }

        /**
         * Used only by the ad blocker factory.
         */
        public static final class CoreContextProvider implements Provider<Context> {
            public final CoreComponent coreComponent;

            public CoreContextProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.provideContext());
            }
        }

        /**
         * Used only by the ad blocker factory.
         */
        public static final class CorePaidFeatureStorageProvider implements Provider<PaidFeatureStorage> {
            public final CoreComponent coreComponent;

            public CorePaidFeatureStorageProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public PaidFeatureStorage get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage());
            }
        }

        /**
         * Created inline in the constructor for the event repository factory.
         */
        public static final class CoreEventObjectDAOProvider implements Provider<EventObjectDAO> {
            public final CoreComponent coreComponent;

            public CoreEventObjectDAOProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public EventObjectDAO get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.providesEventObjectDAO());
            }
        }

        /**
         * Serves the StoryFeedDAO type from the core component's providesLeanEventDAO method.
         */
        public static final class CoreStoryFeedDAOProvider implements Provider<StoryFeedDAO> {
            public final CoreComponent coreComponent;

            public CoreStoryFeedDAOProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public StoryFeedDAO get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
            }
        }

        /**
         * Passed to the event repository factory alongside the two DAO adapters.
         */
        public static final class CorePaginationManagerProvider implements Provider<PaginationManager> {
            public final CoreComponent coreComponent;

            public CorePaginationManagerProvider(CoreComponent coreComponentParam) {
                this.coreComponent = coreComponentParam;
            }

            @Override
            public PaginationManager get() {
                return Preconditions.checkNotNullFromComponent(coreComponent.providesPaginationManager());
            }
        }
    }
}
