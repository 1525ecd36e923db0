package com.rennomex.profile.dagger;

import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.RecentActivity;
import com.rennomex.profile.RecentActivity_MembersInjector;
import com.rennomex.profile.repository.ProfileRepository;
import com.rennomex.profile.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;

/**
 * Builds the profile graph on top of a CoreComponent, which supplies every binding except the
 * profile repository.
 */
public final class DaggerProfileComponent {
  private DaggerProfileComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ProfileModule profileModule;

    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * A missing ProfileModule is replaced with a default instance, but a missing CoreComponent
     * fails here, before any provider is created.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      // Throws IllegalStateException naming CoreComponent if coreComponent(...) was never called.
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ProfileComponentImpl(profileModule, coreComponent);
    }
  }

  /**
   * Per-component object graph. The profile repository is scoped to this instance, and all other
   * dependencies are fetched from coreComponent on each use.
   */
  public static final class ProfileComponentImpl implements ProfileComponent {
    public final CoreComponent coreComponent;

    public final ProfileComponentImpl self = this;

    public Provider<UserRemoteRepository> userRemoteRepositoryProvider;

    public Provider<Preferences> preferencesProvider;

    public Provider<MultiplatformLogger> multiplatformLoggerProvider;

    public Provider<ProfileRepository> profileRepositoryProvider;

    public ProfileComponentImpl(ProfileModule profileModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(profileModuleParam, coreComponentParam);
    }

    /**
     * The three delegating providers must exist before the repository factory is created, because
     * the factory keeps these provider objects.
     */
    public final void initialize(final ProfileModule profileModuleParam,
        final CoreComponent coreComponentParam) {
      this.userRemoteRepositoryProvider = new UserRemoteRepositoryProvider(coreComponentParam);
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      this.multiplatformLoggerProvider = new MultiplatformLoggerProvider(coreComponentParam);
      // DoubleCheck caches the first repository built, so every createViewModelFactory call on
      // this component shares one ProfileRepository.
      this.profileRepositoryProvider = DoubleCheck.provider(ProfileModule_ProvidesProfileRepositoryFactory.create(profileModuleParam, userRemoteRepositoryProvider, preferencesProvider, multiplatformLoggerProvider));
    }

    @Override
    public void inject(RecentActivity activity) {
      injectRecentActivity(activity);
    }

    /**
     * Base-class fields are filled first, then RecentActivity's own. Each core value is checked
     * non-null, so a null from CoreComponent throws here instead of leaving a field unset.
     */
    public final RecentActivity injectRecentActivity(RecentActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      RecentActivity_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      RecentActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * A new ViewModelFactory is built on every call. Only the profile repository is shared, and
     * every other argument is re-read from coreComponent each time.
     */
    public ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), profileRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }

    /**
     * Fetches from coreComponent on each get() with no caching. Any reuse depends on what
     * CoreComponent returns.
     */
    public static final class UserRemoteRepositoryProvider implements Provider<UserRemoteRepository> {
      public final CoreComponent coreComponent;

      public UserRemoteRepositoryProvider(CoreComponent coreComponentParam) {
        this.coreComponent = coreComponentParam;
      }

      @Override
      public UserRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository());
      }
    }

    public static final class PreferencesProvider implements Provider<Preferences> {
      public final CoreComponent coreComponent;

      public PreferencesProvider(CoreComponent coreComponentParam) {
        this.coreComponent = coreComponentParam;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providePreferences());
      }
    }

    public static final class MultiplatformLoggerProvider implements Provider<MultiplatformLogger> {
      public final CoreComponent coreComponent;

      public MultiplatformLoggerProvider(CoreComponent coreComponentParam) {
        this.coreComponent = coreComponentParam;
      }

      @Override
      public MultiplatformLogger get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger());
      }
    }
  }
}
