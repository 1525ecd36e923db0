/*
 * Builds the profile feature's object graph on top of a CoreComponent and uses it to fill the
 * fields of profile activities and fragments. The Builder collects a ProfileModule, creating one
 * if none was set, and a required CoreComponent. ProfileComponentImpl then wires its providers in
 * initialize: values made by the module are cached once per component, while values read from the
 * core component are fetched again on every get(). Inject methods set base-class members from the
 * core component first and screen-specific members after them. All but the bottom-sheet fragment
 * receive a newly built ViewModelFactory whose profile and following repositories are the shared
 * cached instances.
 */
package com.rennomex.profile.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.following.repository.FollowingRepository;
import com.rennomex.following.repository.api.FollowingApi;
import com.rennomex.multiplatform.repository.StoryRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.PostsActivity;
import com.rennomex.profile.PostsActivity_MembersInjector;
import com.rennomex.profile.RecentActivity;
import com.rennomex.profile.RecentActivity_MembersInjector;
import com.rennomex.profile.UserProfileActivity;
import com.rennomex.profile.UserProfileActivity_MembersInjector;
import com.rennomex.profile.api.ProfileApi;
import com.rennomex.profile.fragment.DiscoveryFragment;
import com.rennomex.profile.fragment.DiscoveryFragment_MembersInjector;
import com.rennomex.profile.fragment.FollowingBottomSheetFragment;
import com.rennomex.profile.fragment.FollowingBottomSheetFragment_MembersInjector;
import com.rennomex.profile.fragment.FollowingFragment;
import com.rennomex.profile.fragment.FollowingFragment_MembersInjector;
import com.rennomex.profile.fragment.PostFragment;
import com.rennomex.profile.fragment.PostFragment_MembersInjector;
import com.rennomex.profile.fragment.RecentFragment;
import com.rennomex.profile.fragment.RecentFragment_MembersInjector;
import com.rennomex.profile.fragment.UserFollowingFragment;
import com.rennomex.profile.fragment.UserFollowingFragment_MembersInjector;
import com.rennomex.profile.repository.ProfileRepository;
import com.rennomex.repository.dao.CarouselObjectDAO;
import com.rennomex.repository.dao.EventObjectDAO;
import com.rennomex.repository.dao.InterestObjectDAO;
import com.rennomex.repository.dao.LeanEventDAO;
import com.rennomex.repository.dao.PostObjectDAO;
import com.rennomex.repository.dao.SearchObjectDAO;
import com.rennomex.profile.viewmodel.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import retrofit2.converter.gson.GsonConverterFactory;
import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.BaseDragActivity_MembersInjector;
import vc.ucic.dagger.CoreComponent;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * Holds the static builder entry point. The private constructor prevents instances of the outer
 * class, so a component can only be obtained through builder().build().
 */
public final class DaggerProfileComponent {
  private DaggerProfileComponent() {
  }

  /**
   * Returns a new Builder on each call. Separate builds never share settings, and each build()
   * yields a component with its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the component's two inputs. The setters may be called in any order and repeated, and
   * the last value wins. Because build() stores the default module in the field, calling build()
   * twice on one Builder reuses that module.
   */
  public static final class Builder {
    public ProfileModule profileModule;

    public CoreComponent coreComponent;

    private Builder() {
    }


    /**
     * Preconditions.checkNotNull throws a NullPointerException on null, so a null module cannot be
     * passed here. To get the default module, leave it unset.
     */
    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    /**
     * Also rejects null at once. This input has no default, because the core component supplies
     * every external dependency the graph reads.
     */
    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Creates a default ProfileModule when none was set, then requires the core component.
     * checkBuilderRequirement throws IllegalStateException if coreComponent was never set.
     */
    public ProfileComponent build() {
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }

      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new ProfileComponentImpl(profileModule, coreComponent);
    }
  }

  /**
   * Holds the provider graph of one component instance. Providers wrapped by DoubleCheck cache
   * their first result, so every inject call on the same component sees the same ProfileApi, DAOs,
   * FollowingRepository and ProfileRepository. A second component creates its own.
   */
  public static final class ProfileComponentImpl implements ProfileComponent {
    /**
     * Read directly by the inject methods and by createViewModelFactory; those values bypass the
     * provider fields.
     */
    public final CoreComponent coreComponent;

    public final ProfileComponentImpl self = this;

    /**
     * Like the provider fields below it, this is assigned only in initialize. Factories capture
     * the provider object held in a field at the moment they are created, not the field itself.
     */
    public Provider<UserRemoteRepository> userRemoteRepositoryProvider;

    public Provider<Preferences> preferencesProvider;

    public Provider<MultiplatformLogger> multiplatformLoggerProvider;

    public Provider<ProfileRepository> profileRepositoryProvider;

    public Provider<Config> configProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    public Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    public Provider<ProfileApi> profileApiProvider;

    public Provider<PostObjectDAO> postObjectDAOProvider;

    public Provider<FollowingApi> followingApiProvider;

    public Provider<InterestObjectDAO> interestObjectDAOProvider;

    public Provider<CarouselObjectDAO> carouselObjectDAOProvider;

    public Provider<SearchObjectDAO> searchObjectDAOProvider;

    public Provider<EventObjectDAO> eventObjectDAOProvider;

    public Provider<LeanEventDAO> leanEventDAOProvider;

    public Provider<FollowingRepository> followingRepositoryProvider;

    /**
     * Stores the core component before initialize runs. initialize works from its parameter, while
     * the later inject calls use this field.
     */
    public ProfileComponentImpl(ProfileModule profileModuleParam, CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(profileModuleParam, coreComponentParam);
    }

    /**
     * Wires the providers in dependency order. Each create call captures the provider values it is
     * passed at that moment, so a provider must be assigned before any factory that depends on it.
     * For example, moving the profile repository line above the following repository line would
     * hand that factory a null provider, and its first get() would throw NullPointerException.
     */
    public final void initialize(final ProfileModule profileModuleParam,
        final CoreComponent coreComponentParam) {
      // The three nested provider classes and the six lambdas that follow all call the core
      // component on every get(). None of them caches, and each throws NullPointerException if the
      // core method returns null.
      this.userRemoteRepositoryProvider = new UserRemoteRepositoryProvider(coreComponentParam);
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      this.multiplatformLoggerProvider = new MultiplatformLoggerProvider(coreComponentParam);
      this.configProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.provideConfig());
      this.okHttpClientProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.providesHttpClientForApi());
      this.gsonConverterFactoryProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.providesGsonConverterFactory());
      // These three are locals rather than fields because they are only passed into the factories
      // below.
      Provider<InterestRemoteRepository> interestRemoteRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.providesInterestRemoteRepository());
      Provider<PaidFeatureStorage> paidFeatureStorageProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.providePaidFeatureStorage());
      Provider<StoryRepository> storyRepositoryProvider = () -> Preconditions.checkNotNullFromComponent(coreComponentParam.providesStoryRepository());
      // The API factory receives unscoped config, HTTP client and converter providers. DoubleCheck
      // runs the factory only on the first request, so whatever it reads from those providers
      // stays fixed for this component.
      this.profileApiProvider = DoubleCheck.provider(ProfileModule_ProvidesProfileApiFactory.create(profileModuleParam, configProvider, okHttpClientProvider, gsonConverterFactoryProvider));
      // Each DAO provider is cached, so every get() within this component returns the same DAO
      // object.
      this.postObjectDAOProvider = DoubleCheck.provider(ProfileModule_ProvidesPostObjectDAOFactory.create(profileModuleParam));
      this.followingApiProvider = DoubleCheck.provider(ProfileModule_ProvidesFollowingApiFactory.create(profileModuleParam, configProvider, okHttpClientProvider));
      this.interestObjectDAOProvider = DoubleCheck.provider(ProfileModule_ProvidesInterestObjectDAOFactory.create(profileModuleParam));
      this.carouselObjectDAOProvider = DoubleCheck.provider(ProfileModule_ProvidesCarouselObjectDAOFactory.create(profileModuleParam));
      this.searchObjectDAOProvider = DoubleCheck.provider(ProfileModule_ProvidesSearchObjectDAOFactory.create(profileModuleParam));
      this.eventObjectDAOProvider = DoubleCheck.provider(ProfileModule_ProvidesEventObjectDAOFactory.create(profileModuleParam));
      this.leanEventDAOProvider = DoubleCheck.provider(ProfileModule_ProvidesLeanEventDAOFactory.create(profileModuleParam));
      // Depends on the cached following API and five cached DAOs, plus two unscoped core values.
      // It must be assigned before the profile repository, which takes it as an input.
      this.followingRepositoryProvider = DoubleCheck.provider(ProfileModule_ProvidesFollowingRepositoryFactory.create(profileModuleParam, followingApiProvider, interestRemoteRepositoryProvider, interestObjectDAOProvider, carouselObjectDAOProvider, searchObjectDAOProvider, eventObjectDAOProvider, leanEventDAOProvider, paidFeatureStorageProvider));
      // Comes last because it needs both the following repository and the profile API above it.
      // Its cached result is the instance that PostFragment and every ViewModelFactory receive.
      this.profileRepositoryProvider = DoubleCheck.provider(ProfileModule_ProvidesProfileRepositoryFactory.create(profileModuleParam, userRemoteRepositoryProvider, preferencesProvider, multiplatformLoggerProvider, profileApiProvider, postObjectDAOProvider, followingRepositoryProvider, storyRepositoryProvider));
    }

    /**
     * Delegates to injectRecentActivity and discards the returned instance.
     */
    @Override
    public void inject(RecentActivity activity) {
      injectRecentActivity(activity);
    }

    /**
     * Sets the seven BaseActivity members, then the environment and a new ViewModelFactory.
     * Returns the same instance it was given.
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
      // A fresh factory is built on each call, but its repositories come from the cached
      // providers, so two RecentActivity instances share the same profile and following
      // repositories.
      RecentActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    /**
     * Sets the same seven base members as RecentActivity, followed only by a view model factory;
     * no environment is injected here.
     */
    @Override
    public void inject(PostsActivity instance) {
      BaseActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      PostsActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
    }

    /**
     * Goes through the BaseDragActivity injectors rather than the BaseActivity ones. Six base
     * members are set, followed by a new view model factory.
     */
    @Override
    public void inject(UserProfileActivity instance) {
      BaseDragActivity_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseDragActivity_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseDragActivity_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseDragActivity_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseDragActivity_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseDragActivity_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      UserProfileActivity_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
    }

    /**
     * Sets the seven BaseFragment members, a view model factory and the environment. It also hands
     * the fragment the cached ProfileRepository directly.
     */
    @Override
    public void inject(PostFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      PostFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      PostFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      // The provider is DoubleCheck-wrapped, so this is the same object that was given to the
      // ViewModelFactory built two lines above.
      PostFragment_MembersInjector.injectProfileRepository(instance, profileRepositoryProvider.get());
    }

    /**
     * Besides the base members and the factory, this fragment receives two environment objects
     * from different core methods, plus the story properties manager.
     */
    @Override
    public void inject(RecentFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      RecentFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      RecentFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      RecentFragment_MembersInjector.injectMEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformEnvironment()));
      RecentFragment_MembersInjector.injectStoryPropertiesManager(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()));
    }

    /**
     * Sets only the base members and a view model factory.
     */
    @Override
    public void inject(FollowingFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      FollowingFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
    }

    /**
     * Sets the base members, a view model factory and the environment.
     */
    @Override
    public void inject(UserFollowingFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      UserFollowingFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      UserFollowingFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
    }

    /**
     * Sets the same members as UserFollowingFragment.
     */
    @Override
    public void inject(DiscoveryFragment instance) {
      BaseFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()));
      BaseFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideConfig()));
      BaseFragment_MembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()));
      BaseFragment_MembersInjector.injectApi(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()));
      BaseFragment_MembersInjector.injectMultiplatformLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BaseFragment_MembersInjector.injectJobLauncher(instance, Preconditions.checkNotNullFromComponent(coreComponent.provideJobLauncher()));
      BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()));
      DiscoveryFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      DiscoveryFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
    }

    /**
     * Sets only the environment. No BaseFragment members and no view model factory are set by this
     * method.
     */
    @Override
    public void inject(FollowingBottomSheetFragment instance) {
      FollowingBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
    }

    /**
     * Builds a new ViewModelFactory on every call from twenty-four arguments. Twenty-two are read
     * from the core component each time and null-checked, while the profile and following
     * repositories come from this component's cached providers.
     */
    public ViewModelFactory createViewModelFactory() {
      return new ViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), profileRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesInterestRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesStoryPropertiesManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesConfigRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()), Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesLocalPreferencesRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideAppPreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providesStringProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesBetaMembership()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatGrowthBook()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()), Preconditions.checkNotNullFromComponent(coreComponent.providesDiscoveryRepository()), followingRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(coreComponent.providesCacheManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesSubscriptionManager()), Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformPurchases()));
    }

    /**
     * Adapts the core component's user remote repository method to a Provider. Every get() asks
     * the core component again and throws NullPointerException if it returns null.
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

    /**
     * Follows the same pattern for Preferences. With no caching, the profile repository factory
     * receives whatever the core component returns at the moment it runs.
     */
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

    /**
     * Follows the same uncached, null-checked pattern for the multiplatform logger.
     */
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
