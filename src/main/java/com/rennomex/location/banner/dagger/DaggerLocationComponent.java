/*
 * Injects a LocationChangeActivity's dependencies, drawing every one of them from a CoreComponent.
 * A caller gets a Builder from builder(), passes in the CoreComponent, then calls build() to get a
 * LocationComponentImpl. Calling inject on that component fills the activity's base fields and its
 * view model factory. Each value is fetched from the CoreComponent at injection time, and the
 * CoreComponent is the only state the component keeps.
 */
package com.rennomex.location.banner.dagger;

import com.rennomex.location.banner.LocationChangeActivity;
import com.rennomex.location.banner.LocationChangeActivity_MembersInjector;
import com.rennomex.location.banner.viewmodel.ViewModelFactory;

import dagger.internal.Preconditions;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

public final class DaggerLocationComponent {
  private DaggerLocationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public CoreComponent coreComponent;

    private Builder() {
    }

    public LocationComponent build() {
      // build() fails here if coreComponent was never set, so coreComponent(...) must be called
      // first.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new LocationComponentImpl(coreComponent);
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      // A null argument is rejected at once instead of surfacing later in build().
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }
  }

  public static final class LocationComponentImpl implements LocationComponent {
    public final CoreComponent coreComponent;

    public final LocationComponentImpl self = this;

    public LocationComponentImpl(CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    /**
     * Sets the seven base activity fields first and the activity's own view model factory last.
     * Each provider result is checked, so a CoreComponent that returns null makes injection fail
     * rather than leave a null field. Returns the same instance it was given.
     */
    public final LocationChangeActivity injectLocationChangeActivity(LocationChangeActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      LocationChangeActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Builds a new ViewModelFactory on every call from thirteen CoreComponent providers. Nothing
     * is cached, so each injection gets its own factory.
     */
    public ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserPlacesRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientConfigurator()), Preconditions.checkNotNullFromComponent(coreComponent.providesPermissionService()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocationService()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()));
    }

    @Override
    public void inject(LocationChangeActivity activity) {
      // The interface entry point, which discards the returned instance.
      injectLocationChangeActivity(activity);
    }
  }
}
