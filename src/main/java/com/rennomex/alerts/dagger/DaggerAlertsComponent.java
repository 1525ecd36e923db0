/*
 * Builds the alerts feature's injection component on top of a CoreComponent, which supplies every
 * dependency. A caller goes through builder(), sets the CoreComponent and calls build(). The
 * resulting AlertsComponentImpl then injects an AlertsFragment or a DeleteAlertsDialog by reading
 * values straight from the CoreComponent and writing them through the static MembersInjector
 * methods, with no providers or caching in between.
 */
package com.rennomex.alerts.dagger;

import com.rennomex.alerts.AlertsFragment;
import com.rennomex.alerts.AlertsFragment_MembersInjector;
import com.rennomex.alerts.dialog.DeleteAlertsDialog;
import com.rennomex.alerts.dialog.DeleteAlertsDialog_MembersInjector;
import com.rennomex.alerts.model.ViewModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DaggerAlertsComponent {
  /**
   * Private, so the class only serves as a holder for builder() and the nested types.
   */
  private DaggerAlertsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent component;

    private Builder() {
    }

    /**
     * Rejects null at once, so a missing core component shows up here rather than later during
     * injection.
     */
    public Builder coreComponent(CoreComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails if coreComponent was never called, since every injection reads from that component.
     */
    public AlertsComponent build() {
      Preconditions.checkBuilderRequirement(component, CoreComponent.class);
      return new AlertsComponentImpl(component);
    }
  }

  public static final class AlertsComponentImpl implements AlertsComponent {
    public final CoreComponent coreComponent;

    public final AlertsComponentImpl self = this;

    public AlertsComponentImpl(CoreComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    /**
     * Each value from the core component passes through checkNotNullFromComponent, which throws if
     * a provision method returns null; any fields set before the failing one stay set on the
     * fragment.
     */
    public final AlertsFragment injectFragment(AlertsFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      AlertsFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      AlertsFragment_MembersInjector.injectMultiplatformEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      // The view-model factory is built anew on each injection rather than taken ready-made from
      // the core component.
      AlertsFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    @Override
    public void inject(AlertsFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * The dialog only receives its legacy environment field; nothing else from the core component
     * reaches it.
     */
    @Override
    public void inject(DeleteAlertsDialog dialog) {
      DeleteAlertsDialog_MembersInjector.injectLegacyEnvironment(dialog, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
    }

    /**
     * Assembles a ViewModelFactory from twelve core-component values, each null-checked. Their
     * order must follow the ViewModelFactory constructor's parameters.
     */
    public ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesAlertsRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPosthog()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }
  }
}
