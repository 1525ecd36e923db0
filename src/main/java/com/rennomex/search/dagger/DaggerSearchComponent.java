/*
 * Wires the search activities and fragments with their dependencies, almost all of which are drawn
 * from a CoreComponent supplied by the caller. Builder collects an optional SearchModule and a
 * required CoreComponent, and build() hands both to SearchComponentImpl, whose constructor sets up
 * its providers once. Each inject(...) call then fills the screen's base-class fields
 * (BaseActivity or BaseFragment) before its own fields, asking the core component for every value
 * at the moment of injection. Each injection also receives a fresh ViewModelFactory, but all of
 * them share one FollowableRemoteRepository cached by this component.
 */
package com.rennomex.search.dagger;

import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository;
import com.rennomex.search.DiscoverFragment;
import com.rennomex.search.DiscoverFragment_MembersInjector;
import com.rennomex.search.EventAddSourcesActivity;
import com.rennomex.search.EventAddSourcesActivity_MembersInjector;
import com.rennomex.search.SearchActivity;
import com.rennomex.search.SearchActivity_MembersInjector;
import com.rennomex.search.SearchFragment;
import com.rennomex.search.SearchFragment_MembersInjector;
import com.rennomex.search.SearchMapFragment;
import com.rennomex.search.SearchMapFragment_MembersInjector;
import com.rennomex.search.fragment.SearchBottomSheetFragment;
import com.rennomex.search.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Entry point for creating the component; the private constructor leaves builder() as the only way
 * in.
 */
public final class DaggerSearchComponent {
  private DaggerSearchComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the inputs for build(); either setter may be called in any order, and a later call
   * replaces the earlier value.
   */
  public static final class Builder {
    public SearchModule searchModule;

    public CoreComponent coreComponent;

    private Builder() {}

    /**
     * Fails with an IllegalStateException when coreComponent(...) was never called, while a
     * missing SearchModule is replaced by a default one, so only the core component is mandatory.
     */
    public SearchComponent build() {
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new SearchComponentImpl(searchModule, coreComponent);
    }

    public Builder searchModule(SearchModule searchModule) {
      // A null argument throws a NullPointerException here, so a field already set cannot be
      // cleared back to null through a setter.
      this.searchModule = Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }

  /**
   * Each instance owns its own set of providers, so two components built from the same
   * CoreComponent still hold separate cached FollowableRemoteRepository instances.
   */
  public static final class SearchComponentImpl implements SearchComponent {
    public final CoreComponent coreComponent;

    public final SearchComponentImpl searchComponentImpl = this;

    /**
     * Set in initialize(); reads the HTTP configurator from the core component on each get(),
     * without caching.
     */
    public Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

    public Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

    /**
     * Cached provider: its first get() builds the repository and every later get() returns that
     * same object.
     */
    public Provider<FollowableRemoteRepository> followableRemoteRepositoryProvider;

    public SearchComponentImpl(SearchModule searchModuleParam, CoreComponent coreComponentParam) {

      this.coreComponent = coreComponentParam;
      // initialize() must complete before any inject call, since every injection path reaches
      // followableRemoteRepositoryProvider through viewModelFactory().
      initialize(searchModuleParam, coreComponentParam);
    }

    public final void initialize(SearchModule searchModuleParam, CoreComponent coreComponentParam) {
      this.httpClientConfiguratorProvider =
          new HttpClientConfiguratorProvider(coreComponentParam);
      this.multiplatformCoroutinesProvider =
          new MultiplatformCoroutinesProvider(coreComponentParam);
      // DoubleCheck wraps the factory so the module method runs only on the first get(); the
      // configurator and coroutines providers are consulted only on that first call, and later
      // ViewModelFactory instances reuse the result.
      this.followableRemoteRepositoryProvider =
          DoubleCheck.provider(
              SearchModule_ProvidesFollowableRemoteRepositoryFactory.create(
                  searchModuleParam,
                  httpClientConfiguratorProvider,
                  multiplatformCoroutinesProvider));
    }

    /**
     * Assigns no fields, so a SearchBottomSheetFragment passed here comes back unchanged.
     */
    @Override
    public void inject(SearchBottomSheetFragment searchBottomSheetFragment) {
    }

    /**
     * Each typed inject overload delegates to the matching inject<Type> helper below, which
     * returns the same instance it was given.
     */
    @Override
    public void inject(SearchActivity searchActivity) {
      injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(EventAddSourcesActivity eventAddSourcesActivity) {
      injectEventAddSourcesActivity(eventAddSourcesActivity);
    }

    @Override
    public void inject(SearchFragment searchFragment) {
      injectSearchFragment(searchFragment);
    }

    @Override
    public void inject(SearchMapFragment searchMapFragment) {
      injectSearchMapFragment(searchMapFragment);
    }

    @Override
    public void inject(DiscoverFragment discoverFragment) {
      injectDiscoverFragment(discoverFragment);
    }

    /**
     * The BaseActivity fields are set first, then the subclass fields; every
     * checkNotNullFromComponent throws a NullPointerException if the core component returns null,
     * leaving the instance partly injected.
     */
    public final EventAddSourcesActivity injectEventAddSourcesActivity(
        EventAddSourcesActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      // viewModelFactory() builds a new factory on every call, so each activity owns its own
      // factory.
      EventAddSourcesActivity_MembersInjector.injectViewModelFactory(
          instance, viewModelFactory());
      // The logger is requested from the core component a second time here; whether this object is
      // the same one set at the injectLogger step depends on the core component.
      EventAddSourcesActivity_MembersInjector.injectMultiplatformLogger(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      EventAddSourcesActivity_MembersInjector.injectBetaMembership(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }

    /**
     * Same base steps as the event activity, but besides the view model factory it receives the
     * multiplatform environment and, unlike that activity, no beta membership.
     */
    public final SearchActivity injectSearchActivity(SearchActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SearchActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      SearchActivity_MembersInjector.injectMultiplatformEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Fragments go through BaseFragment_MembersInjector, whose sequence differs from the activity
     * path: navigation is set before the API endpoint, and the logger is stored through
     * injectMultiplatformLogger.
     */
    public final SearchFragment injectSearchFragment(SearchFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SearchFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      // The fragment receives both the plain environment and the multiplatform environment, each
      // fetched by a separate core component call.
      SearchFragment_MembersInjector.injectEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      SearchFragment_MembersInjector.injectMultiplatformEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Receives the same set of values as SearchFragment: the seven base fields, a new view model
     * factory, and both environments.
     */
    public final SearchMapFragment injectSearchMapFragment(SearchMapFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      SearchMapFragment_MembersInjector.injectViewModelFactory(
          instance, viewModelFactory());
      SearchMapFragment_MembersInjector.injectEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      SearchMapFragment_MembersInjector.injectMultiplatformEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Same base fields and view model factory as the other fragments; the multiplatform
     * environment is stored through injectMEnvironment rather than injectMultiplatformEnvironment.
     */
    public final DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(
          instance,
          Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      DiscoverFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      DiscoverFragment_MembersInjector.injectEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      DiscoverFragment_MembersInjector.injectMEnvironment(
          instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      return instance;
    }

    /**
     * Builds a new factory from 22 arguments: 21 are read from the core component on each call,
     * while the followable repository comes from the cached provider and so stays the same across
     * calls. The order of the arguments must match the ViewModelFactory constructor, since several
     * of them could share a type. MultiplatformCoroutines is requested directly from the core
     * component here, separately from the copy the cached repository received on its first build.
     */
    public ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(
          Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()),
          Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()),
          Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()),
          Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesSearchRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()),
          followableRemoteRepositoryProvider.get(),
          Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesDiscoveryRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesCollectionRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()),
          Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()),
          Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }

    /**
     * Adapts the core component's configurator method to the Provider interface so that it can be
     * passed to the repository factory; each get() calls the core component again, and only the
     * DoubleCheck wrapper adds caching.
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
     * Works like HttpClientConfiguratorProvider for MultiplatformCoroutines: each get() asks the
     * core component again and throws a NullPointerException if it returns null.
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
