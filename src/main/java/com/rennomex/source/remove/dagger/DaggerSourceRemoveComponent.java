/*
 * Builds the dependency graph for the source- and topic-removal screens on top of a CoreComponent.
 * The Builder collects an optional SourceRemoveModule and a required CoreComponent, then creates
 * SourceRemoveComponentImpl. That implementation injects one activity, three dialogs and three
 * fragments by pulling shared objects from the core component. Its single piece of held state is a
 * memoized RemovalRepository built from two remote repositories. Each target that needs a
 * ViewModelFactory receives a new factory, and all of those factories share that one repository.
 */
package com.rennomex.source.remove.dagger;

import com.rennomex.multiplatform.repository.RemovalRepository;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository;
import com.rennomex.source.remove.RemoveSourceActivity;
import com.rennomex.source.remove.RemoveSourceActivity_MembersInjector;
import com.rennomex.source.remove.dialog.HideTopicsSubscriptionPrimerDialog;
import com.rennomex.source.remove.dialog.HideTopicsSubscriptionPrimerDialog_MembersInjector;
import com.rennomex.source.remove.dialog.InterestFromEventRemovalDialog;
import com.rennomex.source.remove.dialog.InterestFromEventRemovalDialog_MembersInjector;
import com.rennomex.source.remove.dialog.InterestFromProfileRemovalDialog;
import com.rennomex.source.remove.dialog.InterestFromProfileRemovalDialog_MembersInjector;
import com.rennomex.source.remove.fragment.ChangedBiasFragment;
import com.rennomex.source.remove.fragment.ChangedBiasFragment_MembersInjector;
import com.rennomex.source.remove.fragment.RemovableSourceFragment;
import com.rennomex.source.remove.fragment.RemovableSourceFragment_MembersInjector;
import com.rennomex.source.remove.fragment.RemovableTopicsFragment;
import com.rennomex.source.remove.fragment.RemovableTopicsFragment_MembersInjector;
import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Holds only the static builder entry point. The private constructor keeps the class itself from
 * being instantiated.
 */
public final class DaggerSourceRemoveComponent {
  private DaggerSourceRemoveComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's inputs before build. Each setter may be called more than once; the
   * last non-null value wins.
   */
  public static final class Builder {

    public SourceRemoveModule sourceRemoveModule;

    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException rather than letting build fall back to the
     * default module.
     */
    public Builder sourceRemoveModule(SourceRemoveModule sourceRemoveModule) {
      this.sourceRemoveModule = Preconditions.checkNotNull(sourceRemoveModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * When no module was set, a default SourceRemoveModule is created. The core component is
     * mandatory: if coreComponent was never set, checkBuilderRequirement throws an
     * IllegalStateException naming CoreComponent.
     */
    public SourceRemoveComponent build() {
      if (sourceRemoveModule == null) {
        sourceRemoveModule = new SourceRemoveModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new SourceRemoveComponentImpl(sourceRemoveModule, coreComponent);
    }
  }

  /**
   * One instance is one graph. The repository held in providesRemovalRepositoryProvider is shared
   * by everything this instance injects, but not across separately built components.
   */
  public static final class SourceRemoveComponentImpl implements SourceRemoveComponent {
    public final CoreComponent coreComponent;

    public final SourceRemoveComponentImpl sourceRemoveComponentImpl = this;

    /**
     * These three providers are assigned once in initialize and read afterwards; only the removal
     * repository provider is cached.
     */
    public Provider<SourceRemoteRepository> sourceRemoteRepositoryProvider;

    public Provider<InterestRemoteRepository> interestRemoteRepositoryProvider;

    public Provider<RemovalRepository> providesRemovalRepositoryProvider;

    /**
     * The core component is stored in a field before initialize runs, because
     * createViewModelFactory and the inject methods read it from the field later.
     */
    public SourceRemoveComponentImpl(SourceRemoveModule sourceRemoveModule,
        CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(sourceRemoveModule, coreComponentParam);
    }

    /**
     * Wraps the removal repository factory in DoubleCheck, which makes it lazy and single-instance
     * for this component. The repository is built on the first get() and reused afterwards. As a
     * result, the two remote repository providers are each asked only once per component, when
     * that first get() happens.
     */
    public final void initialize(final SourceRemoveModule sourceRemoveModule,
        final CoreComponent coreComponentParam) {
      this.sourceRemoteRepositoryProvider = new SourceRemoteRepositoryProvider(coreComponentParam);
      this.interestRemoteRepositoryProvider = new InterestRemoteRepositoryProvider(coreComponentParam);
      this.providesRemovalRepositoryProvider = DoubleCheck.provider(SourceRemoveModule_ProvidesRemovalRepositoryFactory.create(sourceRemoveModule, sourceRemoteRepositoryProvider, interestRemoteRepositoryProvider));
    }

    /**
     * Each public inject overload only dispatches to the matching private routine below, which
     * fills the instance in place.
     */
    @Override
    public void inject(RemoveSourceActivity activity) {
      injectRemoveSourceActivity(activity);
    }

    @Override
    public void inject(InterestFromEventRemovalDialog dialog) {
      injectInterestFromEventRemovalDialog(dialog);
    }

    @Override
    public void inject(InterestFromProfileRemovalDialog dialog) {
      injectInterestFromProfileRemovalDialog(dialog);
    }

    @Override
    public void inject(HideTopicsSubscriptionPrimerDialog dialog) {
      injectHideTopicsSubscriptionPrimerDialog(dialog);
    }

    @Override
    public void inject(RemovableTopicsFragment fragment) {
      injectRemovableTopicsFragment(fragment);
    }

    @Override
    public void inject(RemovableSourceFragment fragment) {
      injectRemovableSourceFragment(fragment);
    }

    @Override
    public void inject(ChangedBiasFragment fragment) {
      injectChangedBiasFragment(fragment);
    }

    /**
     * The removal dialogs receive only a view model factory and navigation; no base-class fields
     * are injected for them.
     */
    public final InterestFromEventRemovalDialog injectInterestFromEventRemovalDialog(
        InterestFromEventRemovalDialog instance) {
      InterestFromEventRemovalDialog_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      InterestFromEventRemovalDialog_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      return instance;
    }

    public final InterestFromProfileRemovalDialog injectInterestFromProfileRemovalDialog(
        InterestFromProfileRemovalDialog instance) {
      InterestFromProfileRemovalDialog_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      InterestFromProfileRemovalDialog_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      return instance;
    }

    /**
     * Mirrors RemoveSourceActivity_MembersInjector.injectMembers but reads each value straight
     * from the core component. Every value is null-checked, so a core method that returns null
     * throws a NullPointerException at this point.
     */
    public final RemoveSourceActivity injectRemoveSourceActivity(RemoveSourceActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      RemoveSourceActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * This dialog gets navigation only and no ViewModelFactory, so injecting it never triggers
     * creation of the removal repository.
     */
    public final HideTopicsSubscriptionPrimerDialog injectHideTopicsSubscriptionPrimerDialog(
        HideTopicsSubscriptionPrimerDialog instance) {
      HideTopicsSubscriptionPrimerDialog_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      return instance;
    }

    /**
     * Fills the shared fragment fields from the core component, then a newly created view model
     * factory.
     */
    public final RemovableSourceFragment injectRemovableSourceFragment(RemovableSourceFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      RemovableSourceFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    public final RemovableTopicsFragment injectRemovableTopicsFragment(RemovableTopicsFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      RemovableTopicsFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Besides the shared fragment fields and a view model factory, this fragment also receives the
     * environment and paid-feature storage from the core component.
     */
    public final ChangedBiasFragment injectChangedBiasFragment(ChangedBiasFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      ChangedBiasFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      ChangedBiasFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      ChangedBiasFragment_MembersInjector.injectPaidFeatureStorage(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()));
      return instance;
    }

    /**
     * Builds a new ViewModelFactory on every call; only the removal repository comes from the
     * memoized provider. For example, injecting the activity and then a RemovableSourceFragment
     * creates two factories: the first call builds the repository, and the second reuses it. All
     * eleven core-component values are null-checked, and the first null throws a
     * NullPointerException.
     */
    public ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), providesRemovalRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStorySourcesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()));
    }

    /**
     * Adapts the core component's source remote repository method to the Provider interface. It
     * caches nothing; each get() asks the core component again and null-checks the result.
     */
    public static final class SourceRemoteRepositoryProvider implements Provider<SourceRemoteRepository> {
      public final CoreComponent coreComponent;

      public SourceRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public SourceRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesSourceRemoteRepository());
      }
    }

    /**
     * Same adapter for the interest remote repository: each get() calls the core component and
     * throws if it returns null.
     */
    public static final class InterestRemoteRepositoryProvider implements Provider<InterestRemoteRepository> {
      public final CoreComponent coreComponent;

      public InterestRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public InterestRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRemoteRepository());
      }
    }
  }
}
