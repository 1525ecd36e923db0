/*
 * Builds the Dagger object graph for the two map fragments and fills in their fields. A Builder
 * collects a MapModule and a CoreComponent, and build() passes both to GMSMapComponentImpl, whose
 * constructor wires one provider per dependency. Most values come straight from the CoreComponent
 * each time they are requested. The followable remote repository, the map repository and the map
 * preferences are made by MapModule once per component and then reused. The inject methods set the
 * base-fragment members first and then the fragment's own members, including a fresh
 * GMSMapViewModelFactory built from core values and the shared map repository.
 */
package com.rennomex.explore.dagger;

import com.rennomex.explore.GMSComposeWorldFragment;
import com.rennomex.explore.GMSComposeWorldFragment_MembersInjector;
import com.rennomex.explore.GMSWorldFragment;
import com.rennomex.explore.GMSWorldFragment_MembersInjector;
import com.rennomex.explore.model.GMSMapViewModelFactory;
import com.rennomex.explore.preferences.MapPreferences;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.MapRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.pagination.Pagination;
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository;
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Cannot be instantiated; builder() is the only way to obtain a component.
 */
public final class DaggerGMSMapComponent {
  private DaggerGMSMapComponent() {
  }

  /**
   * Each call returns a new, empty Builder, so each build() yields an independent component with
   * its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the inputs for one component; the fields stay null until the setters run, and build()
   * reads them once.
   */
  public static final class Builder {
    public MapModule mapModule;

    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException at once instead of falling back to the default
     * module; a supplied module replaces the default that build() would create.
     */
    public Builder mapModule(MapModule mapModule) {
      this.mapModule = Preconditions.checkNotNull(mapModule);
      return this;
    }

    /**
     * The core component is mandatory: a null argument throws NullPointerException here, and never
     * calling this method makes build() fail.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public GMSMapComponent build() {
      // With no module given, a default MapModule is created, so calling mapModule() is optional.
      if (mapModule == null) {
        this.mapModule = new MapModule();
      }
      // Throws IllegalStateException naming CoreComponent if coreComponent() was never called,
      // because every provider below reads from it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new GMSMapComponentImpl(mapModule, coreComponent);
    }
  }

  /**
   * Owns the wired providers and performs injection; the cached providers live as long as this
   * instance, so two components never share a MapRepository or MapPreferences.
   */
  public static final class GMSMapComponentImpl implements GMSMapComponent {
    /**
     * Source of almost every injected value; it is queried again on each injection rather than
     * cached here.
     */
    public final CoreComponent coreComponent;

    public final GMSMapComponentImpl gMSMapComponentImpl = this;

    /**
     * This and the next six providers are adapters that ask the core component on every get();
     * they feed the module factories below.
     */
    public Provider<StoryFeedDAO> storyFeedDaoProvider;

    public Provider<StoryOverviewDAO> storyOverviewDaoProvider;

    public Provider<StoriesRemoteRepository> storiesRemoteRepositoryProvider;

    public Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

    public Provider<Pagination> paginationProvider;

    public Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

    public Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

    /**
     * This and the next two providers are wrapped in DoubleCheck, so the module method runs on the
     * first get() and the same instance is returned afterwards.
     */
    public Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider;

    public Provider<MapRepository> mapRepositoryProvider;

    public Provider<MapPreferences> mapPreferencesProvider;

    /**
     * Keeps the core component for the inject methods and wires all providers immediately; no
     * dependency is created until some provider's get() is called.
     */
    public GMSMapComponentImpl(MapModule mapModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(mapModuleParam, coreComponentParam);

    }

    /**
     * Order matters: each provider must be assigned before it is passed to a factory, so the plain
     * adapters come first, then the followable repository, which the map repository factory takes
     * as an input.
     */
    public final void initialize(final MapModule mapModuleParam,
        final CoreComponent coreComponentParam) {
      this.storyFeedDaoProvider = new StoryFeedDaoProvider(coreComponentParam);
      this.storyOverviewDaoProvider = new StoryOverviewDaoProvider(coreComponentParam);
      this.storiesRemoteRepositoryProvider = new StoriesRemoteRepositoryProvider(coreComponentParam);
      this.localPreferencesRepositoryProvider = new LocalPreferencesRepositoryProvider(coreComponentParam);
      this.paginationProvider = new PaginationProvider(coreComponentParam);
      this.httpClientConfiguratorProvider = new HttpClientConfiguratorProvider(coreComponentParam);
      this.multiplatformCoroutinesProvider = new MultiplatformCoroutinesProvider(coreComponentParam);
      // Built from the HTTP client configurator and coroutines on first use only, because of the
      // DoubleCheck wrapper.
      this.followableRemoteRepositoryProvider = DoubleCheck.provider(MapModule_ProvidesFollowableRemoteRepositoryFactory.create(mapModuleParam, httpClientConfiguratorProvider, multiplatformCoroutinesProvider));
      // Receives the cached followable provider and is itself cached, so every view-model factory
      // from this component gets the same MapRepository.
      this.mapRepositoryProvider = DoubleCheck.provider(MapModule_ProvidesMapRepositoryFactory.create(mapModuleParam, storyFeedDaoProvider, storyOverviewDaoProvider, storiesRemoteRepositoryProvider, localPreferencesRepositoryProvider, paginationProvider, followableRemoteRepositoryProvider));
      // Map preferences need only the module, so no other provider takes part.
      this.mapPreferencesProvider = DoubleCheck.provider(MapModule_ProvidesMapPreferencesFactory.create(mapModuleParam));
    }

    /**
     * Interface entry point; delegates to the typed helper and discards its return value.
     */
    @Override
    public void inject(GMSComposeWorldFragment worldFragment) {
      injectComposeWorldFragment(worldFragment);
    }

    @Override
    public void inject(GMSWorldFragment fragment) {
      injectWorldFragment(fragment);
    }

    /**
     * Each core value goes through checkNotNullFromComponent, so a core method returning null
     * throws NullPointerException and stops injection partway, leaving the later fields unset.
     */
    public final GMSWorldFragment injectWorldFragment(GMSWorldFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      GMSWorldFragment_MembersInjector.injectEventCategoryStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideEventCategoryStorage()));
      // A new view-model factory per injection, although the map repository inside it is the
      // cached one.
      GMSWorldFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      GMSWorldFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      GMSWorldFragment_MembersInjector.injectMEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      // The same MapPreferences instance goes to every fragment injected by this component.
      GMSWorldFragment_MembersInjector.injectMapPreferences(instance, mapPreferencesProvider.get());
      GMSWorldFragment_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      GMSWorldFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }

    /**
     * Sets the same base-fragment members as injectWorldFragment, then only the view-model factory
     * and the two environments; event categories, map preferences, story properties and beta
     * membership are not set on this fragment.
     */
    public final GMSComposeWorldFragment injectComposeWorldFragment(
        GMSComposeWorldFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      GMSComposeWorldFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      GMSComposeWorldFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      GMSComposeWorldFragment_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Builds a fresh factory on every call from core values read at call time, plus the cached map
     * repository; the arguments are positional and must match the constructor's parameter order.
     */
    public GMSMapViewModelFactory createViewModelFactory() {
      return new GMSMapViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserPlacesRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), mapRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocationService()));
    }

    /**
     * Asks the core component's providesLeanEventDAO on every get(), with no caching, and exposes
     * the result as a StoryFeedDAO; a null result throws NullPointerException.
     */
    public static final class StoryFeedDaoProvider implements Provider<StoryFeedDAO> {
      public final CoreComponent coreComponent;

      public StoryFeedDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryFeedDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesLeanEventDAO());
      }
    }

    /**
     * Exposes the core component's providesStoryObjectDAO as a StoryOverviewDAO, uncached and
     * null-checked.
     */
    public static final class StoryOverviewDaoProvider implements Provider<StoryOverviewDAO> {
      public final CoreComponent coreComponent;

      public StoryOverviewDaoProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public StoryOverviewDAO get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesStoryObjectDAO());
      }
    }

    /**
     * Uncached pass-through to the core component's stories remote repository.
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
     * Uncached; createViewModelFactory also reads the same core method directly.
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
     * Uncached pass-through for pagination, read only when the map repository is first built.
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
     * Read only on the followable factory's first get(), since that factory sits behind
     * DoubleCheck.
     */
    public static final class HttpClientConfiguratorProvider implements Provider<HttpClientConfigurator> {
      public final CoreComponent coreComponent;

      public HttpClientConfiguratorProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public HttpClientConfigurator get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator());
      }
    }

    /**
     * Also read only once, by the cached followable factory; createViewModelFactory reads
     * coroutines from the core component directly instead.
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
  }
}
