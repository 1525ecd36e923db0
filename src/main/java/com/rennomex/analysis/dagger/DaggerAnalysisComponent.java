/*
 * Builds the analysis feature's component from a CoreComponent and injects AnalysisActivity and
 * FactualityActivity. It reads each dependency straight from that CoreComponent, without Provider
 * objects or the MembersInjector instances. A Builder must receive the CoreComponent before build
 * is called. Every injection checks each core value for null and creates a new ViewModelFactory
 * from four core values, so each injected activity gets its own factory.
 */
package com.rennomex.analysis.dagger;

import com.rennomex.analysis.AnalysisActivity;
import com.rennomex.analysis.AnalysisActivity_MembersInjector;
import com.rennomex.analysis.FactualityActivity;
import com.rennomex.analysis.FactualityActivity_MembersInjector;
import com.rennomex.analysis.viewmodel.ViewModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

public final class DaggerAnalysisComponent {
  /**
   * No instances; callers go through builder().
   */
  private DaggerAnalysisComponent() {
  }


  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    /**
     * Rejects null at once via Preconditions.checkNotNull, which throws NullPointerException, and
     * returns the builder for chaining.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException when coreComponent was never set, so
     * build cannot produce a component without a CoreComponent.
     */
    public AnalysisComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new AnalysisComponentImpl(coreComponent);
    }
  }

  /**
   * Holds only the CoreComponent; nothing is cached, so every injection asks the core component
   * again for each value.
   */
  public static final class AnalysisComponentImpl implements AnalysisComponent {
    public final AnalysisComponentImpl analysisComponentImpl = this;

    public final CoreComponent coreComponent;

    public AnalysisComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    /**
     * Java picks this overload or the FactualityActivity one from the argument's static type; both
     * delegate to the matching inject method, and the instance it returns is discarded.
     */
    @Override
    public void inject(AnalysisActivity activity) {
      injectAnalysisActivity(activity);
    }

    @Override
    public void inject(FactualityActivity activity) {
      injectFactualityActivity(activity);
    }

    /**
     * Assigns fields in the same order as AnalysisActivity_MembersInjector.injectMembers, using
     * its static setters plus the base-class ones; checkNotNullFromComponent throws
     * NullPointerException if the core component returns null, leaving later fields unset.
     */
    public final AnalysisActivity injectAnalysisActivity(AnalysisActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      AnalysisActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      AnalysisActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Same sequence as for AnalysisActivity with one extra step: the MultiplatformEnvironment
     * field is filled from providesMultiplatformEnvironment before the view-model factory.
     */
    public final FactualityActivity injectFactualityActivity(FactualityActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      FactualityActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      FactualityActivity_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      FactualityActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Builds the analysis ViewModelFactory from four core values (application, story sources
     * repository, logger, coroutines), unlike the twelve-argument alerts factory; each call
     * creates a new instance.
     */
    public ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.providesStorySourcesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }
  }
}
