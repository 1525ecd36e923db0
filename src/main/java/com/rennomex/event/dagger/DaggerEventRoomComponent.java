/*
 * Builds the object graph for the event room screens: a Builder collects an optional
 * EventRoomModule and a required CoreComponent, and build() hands both to EventRoomComponentImpl.
 * The constructor wires three providers so that a StoryActionsApi is made from the core Config and
 * OkHttpClient at most once per component instance. Each inject overload then fills one screen's
 * fields. Most values are pulled straight from CoreComponent at call time, and a fresh
 * EventViewModelFactory is built for each screen that needs one. Every value taken from
 * CoreComponent passes a null check, so a null from the core aborts injection with an exception
 * instead of leaving a field empty.
 */
package com.rennomex.event.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.event.ActivityStoryV1;
import com.rennomex.event.ActivityStoryV1_MembersInjector;
import com.rennomex.event.EventActivity;
import com.rennomex.event.EventActivity_MembersInjector;
import com.rennomex.event.EventFragment;
import com.rennomex.event.EventFragment_MembersInjector;
import com.rennomex.event.FragmentStoryV1;
import com.rennomex.event.FragmentStoryV1_MembersInjector;
import com.rennomex.event.api.StoryActionsApi;
import com.rennomex.event.fragment.EventInterestBottomSheetFragment;
import com.rennomex.event.fragment.EventInterestBottomSheetFragment_MembersInjector;
import com.rennomex.event.fragment.SourceSortingBottomSheetFragment;
import com.rennomex.event.fragment.EventExpandedBottomSheetFragment;
import com.rennomex.event.fragment.EventExpandedBottomSheetFragment_MembersInjector;
import com.rennomex.event.fragment.SourceSortAndFilteringBottomSheetFragment;
import com.rennomex.event.fragment.SourceSortAndFilteringBottomSheetFragment_MembersInjector;
import com.rennomex.event.fragment.StoryAltMediaBottomSheetFragment;
import com.rennomex.event.fragment.StoryAltMediaBottomSheetFragment_MembersInjector;
import com.rennomex.event.menu.EventRoomBottomSheetFragment;
import com.rennomex.event.menu.EventRoomBottomSheetFragment_MembersInjector;
import com.rennomex.event.viewmodel.EventViewModelFactory;
import com.rennomex.source.remove.dagger.SourceRemoveModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DaggerEventRoomComponent {
  /**
   * The private constructor keeps this holder class from being instantiated, so builder() is the
   * only way to obtain a component.
   */
  private DaggerEventRoomComponent() {
  }

  /**
   * Returns a new Builder on each call, so separate callers never share builder state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance is created per build() call. The cached StoryActionsApi lives as long as this
   * object, while every other dependency is fetched from coreComponent again on each injection.
   */
  public static final class EventRoomComponentImpl implements EventRoomComponent {
    /**
     * Refers back to this same instance.
     */
    public final EventRoomComponentImpl eventRoomComponentImpl = this;

    /**
     * Assigned once in initialize(). Each get() asks coreComponent for the Config again, with no
     * caching at this level.
     */
    public Provider<Config> configProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * This is a DoubleCheck wrapper. The first get() builds the StoryActionsApi through the module
     * factory, and later calls return that same object, so every EventViewModelFactory made by
     * this component shares one API instance.
     */
    public Provider<StoryActionsApi> provideStoryActionsApiProvider;

    /**
     * Kept so that the injection methods and eventViewModelFactory() can pull dependencies at call
     * time rather than at construction.
     */
    public final CoreComponent coreComponent;

    public EventRoomComponentImpl(EventRoomModule eventRoomModuleParam,
        CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      // initialize() has to complete inside the constructor, because eventViewModelFactory()
      // dereferences provideStoryActionsApiProvider and would throw NullPointerException if that
      // field were still null when an inject call arrives.
      initialize(eventRoomModuleParam, coreComponentParam);
    }

    public EventViewModelFactory eventViewModelFactory() {
      // Builds a new factory on every call, so EventActivity, EventFragment and
      // SourceSortAndFilteringBottomSheetFragment each receive their own instance; only the
      // StoryActionsApi inside is shared, through the cached provider. The other fourteen
      // arguments come straight from coreComponent and are evaluated left to right. If any of them
      // is null, checkNotNullFromComponent throws NullPointerException before the constructor
      // runs. The argument order follows the EventViewModelFactory constructor, so the two must
      // change together.
      return new EventViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), provideStoryActionsApiProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStorySourcesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesFollowingRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final EventRoomModule eventRoomModuleParam,
        final CoreComponent coreComponentParam) {
      // The Config and OkHttpClient adapters are created first because the StoryActionsApi factory
      // on the next lines takes them as arguments.
      this.configProvider = new EventRoomComponentImpl.ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new EventRoomComponentImpl.OkHttpClientProvider(coreComponentParam);
      // Only this provider is wrapped in DoubleCheck. Nothing is built at this point; the module
      // method first runs on the first get().
      this.provideStoryActionsApiProvider = DoubleCheck.provider(EventRoomModule_ProvidesStoryActionsApiFactory.create(eventRoomModuleParam, configProvider, okHttpClientProvider));
    }

    /**
     * Each inject overload only forwards to the matching injectX helper, which writes into the
     * given instance and returns that same instance.
     */
    @Override
    public void inject(ActivityStoryV1 activity) {
      injectActivityStory(activity);
    }

    @Override
    public void inject(EventActivity activity) {
      injectEventActivity(activity);
    }

    @Override
    public void inject(FragmentStoryV1 fragment) {
      injectFragmentStory(fragment);
    }

    @Override
    public void inject(EventFragment fragment) {
      injectEventFragment(fragment);
    }

    @Override
    public void inject(EventInterestBottomSheetFragment fragment) {
      injectEventInterestBottomSheetFragment(fragment);
    }

    @Override
    public void inject(EventRoomBottomSheetFragment fragment) {
      injectEventRoomBottomSheetFragment(fragment);
    }

    @Override
    public void inject(StoryAltMediaBottomSheetFragment storyAltMediaBottomSheetFragment) {
      injectStoryAltMediaBottomSheetFragment(storyAltMediaBottomSheetFragment);
    }

    @Override
    public void inject(SourceSortingBottomSheetFragment sourceSortingBottomSheetFragment) {
      // No members to inject.
    }

    @Override
    public void inject(EventExpandedBottomSheetFragment fragment) {
      injectEventExpandedBottomSheetFragment(fragment);
    }

    @Override
    public void inject(SourceSortAndFilteringBottomSheetFragment fragment) {
      injectSourceSortAndFilteringBottomSheetFragment(fragment);
    }

    /**
     * Sets the two fields directly on the given fragment. The environment here comes from
     * providesEnvironment(), not from providesMultiplatformEnvironment().
     */
    public final EventExpandedBottomSheetFragment injectEventExpandedBottomSheetFragment(
        EventExpandedBottomSheetFragment instance) {
      EventExpandedBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      EventExpandedBottomSheetFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      return instance;
    }

    public final SourceSortAndFilteringBottomSheetFragment injectSourceSortAndFilteringBottomSheetFragment(
        SourceSortAndFilteringBottomSheetFragment instance) {
      SourceSortAndFilteringBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      // Receives its own EventViewModelFactory instance, not the one held by EventActivity or
      // EventFragment.
      SourceSortAndFilteringBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, eventViewModelFactory());
      return instance;
    }

    /**
     * Fills the BaseActivity fields first, then the one field specific to ActivityStoryV1. If any
     * core value is null, the NullPointerException stops injection partway: fields set by earlier
     * lines stay set and later fields stay unset.
     */
    public final ActivityStoryV1 injectActivityStory(ActivityStoryV1 instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ActivityStoryV1_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      return instance;
    }

    /**
     * Same pattern as injectActivityStory, but through BaseFragment_MembersInjector. On this path
     * the base logger field is named injectMultiplatformLogger rather than injectLogger, and an
     * environment field is added after the config repository.
     */
    public final FragmentStoryV1 injectFragmentStory(FragmentStoryV1 instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      FragmentStoryV1_MembersInjector.injectConfigRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()));
      FragmentStoryV1_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    /**
     * Sets seven BaseActivity fields, then eleven EventActivity fields. The multiplatform logger
     * is fetched twice, by separate calls to coreComponent: once for the base field and once for
     * the subclass field.
     */
    public final EventActivity injectEventActivity(EventActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EventActivity_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      EventActivity_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      EventActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      EventActivity_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      EventActivity_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      // A failed null check on any earlier line aborts before this factory is built, so the
      // activity is left without a view model factory.
      EventActivity_MembersInjector.injectViewModelFactory(instance, eventViewModelFactory());
      EventActivity_MembersInjector.injectCleanupManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLifeCycleCleanupManager()));
      EventActivity_MembersInjector.injectGraphicsContentHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesGraphicContentHelper()));
      EventActivity_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      EventActivity_MembersInjector.injectSourceSelector(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideUserItemSelector()));
      EventActivity_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()));
      return instance;
    }

    /**
     * Mirrors injectEventActivity for the fragment: seven BaseFragment fields, then eight
     * EventFragment fields. Unlike the activity, it takes no beta membership, no graphics helper
     * and no second logger.
     */
    public final EventFragment injectEventFragment(EventFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      EventFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      EventFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      EventFragment_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      EventFragment_MembersInjector.injectViewModelFactory(instance, eventViewModelFactory());
      EventFragment_MembersInjector.injectCleanupManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLifeCycleCleanupManager()));
      EventFragment_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      EventFragment_MembersInjector.injectSourceSelector(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideUserItemSelector()));
      EventFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()));
      return instance;
    }

    /**
     * Sets only the environment; this sheet takes nothing else from the component.
     */
    public final EventInterestBottomSheetFragment injectEventInterestBottomSheetFragment(EventInterestBottomSheetFragment instance) {
      EventInterestBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    public final EventRoomBottomSheetFragment injectEventRoomBottomSheetFragment(EventRoomBottomSheetFragment instance) {
      // The field named environment receives providesMultiplatformEnvironment(), while
      // legacyEnvironment receives providesEnvironment(). Keep this pairing when editing, since
      // other classes here pass providesEnvironment() to their environment field.
      EventRoomBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      EventRoomBottomSheetFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      EventRoomBottomSheetFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()));
      EventRoomBottomSheetFragment_MembersInjector.injectLegacyEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      EventRoomBottomSheetFragment_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
      // The coroutine scope provider and the local preferences repository come from the same core
      // methods that eventViewModelFactory() uses, each fetched again here.
      EventRoomBottomSheetFragment_MembersInjector.injectCoroutineScopeProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()));
      EventRoomBottomSheetFragment_MembersInjector.injectLocalPreferencesRepository(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()));
      EventRoomBottomSheetFragment_MembersInjector.injectBetaMembership(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
      return instance;
    }

    /**
     * Sets only the multiplatform logger on this sheet.
     */
    public final StoryAltMediaBottomSheetFragment injectStoryAltMediaBottomSheetFragment(StoryAltMediaBottomSheetFragment instance) {
      StoryAltMediaBottomSheetFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      return instance;
    }

    /**
     * Adapts coreComponent.provideConfig() to the Provider interface that the module factory
     * expects. It holds no value, so every get() calls the core again and throws
     * NullPointerException if the core returns null.
     */
    public static final class ConfigProvider implements Provider<Config> {
      public final CoreComponent coreComponent;

      public ConfigProvider(CoreComponent coreComponentParam) {
        this.coreComponent = coreComponentParam;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    /**
     * Same adapter shape for the HTTP client. It uses the core's
     * providesHttpClientForApiWithoutCache(), so the StoryActionsApi is built on that client
     * rather than any other client the core exposes.
     */
    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public OkHttpClientProvider(CoreComponent coreComponentParam) {
        this.coreComponent = coreComponentParam;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApiWithoutCache());
      }
    }
  }

  /**
   * Setters store their argument after a null check and return this for chaining; build() reads
   * the fields. Calling build() twice yields two components that share the same EventRoomModule
   * object but each cache their own StoryActionsApi.
   */
  public static final class Builder {
    public EventRoomModule eventRoomModule;

    public vc.ucic.dagger.CoreComponent coreComponent;

    private Builder() {
    }

    public Builder eventRoomModule(EventRoomModule eventRoomModuleParam) {
      // A null argument is rejected here with NullPointerException. To get the default module,
      // leave this setter uncalled instead.
      this.eventRoomModule = Preconditions.checkNotNull(eventRoomModuleParam);
      return this;
    }

    /**
     * The module instance is not used by the component; this method only checks the argument.
     */
    public Builder sourceRemoveModule(SourceRemoveModule sourceRemoveModuleParam) {
      Preconditions.checkNotNull(sourceRemoveModuleParam);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponentParam) {
      // Required: build() fails if this setter was never called or was never reached.
      this.coreComponent = Preconditions.checkNotNull(coreComponentParam);
      return this;
    }

    public EventRoomComponent build() {
      // A missing module is replaced by a new EventRoomModule and stored back into the field, so a
      // later build() on the same builder reuses that module.
      if (eventRoomModule == null) {
        this.eventRoomModule = new EventRoomModule();
      }
      // checkBuilderRequirement throws IllegalStateException naming CoreComponent when the field
      // is still null; unlike the module, there is no default for it.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new EventRoomComponentImpl(eventRoomModule, coreComponent);
    }
  }
}
