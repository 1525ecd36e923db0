/*
 * Builds the special-feed dependency graph that injects SpecialFeedBottomSheetFragment. The
 * Builder collects two optional modules and a required CoreComponent, and build() hands them to
 * SpecialComponentImpl, whose initialize wires every provider once. Values owned by CoreComponent
 * are fetched again on each request through small adapter providers. The config API, config
 * repository, feed API, feed DAO and feed repository are wrapped in DoubleCheck, so each is built
 * at most once per component and then shared. Each inject call builds a new
 * SpecialViewModelFactory from those shared objects plus fresh CoreComponent values.
 */
package com.rennomex.special.dagger;

import com.rennomex.config.repository.ConfigRepository;
import com.rennomex.config.repository.dagger.ConfigModule;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigApiFactory;
import com.rennomex.config.repository.dagger.ConfigModule_ProvidesConfigRepositoryFactory;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.repository.dao.FeedObjectDAO;
import com.rennomex.special.api.SpecialFeedApi;
import com.rennomex.special.fragment.SpecialFeedBottomSheetFragment;
import com.rennomex.special.fragment.SpecialFeedBottomSheetFragment_MembersInjector;
import com.rennomex.special.repository.SpecialFeedRepository;
import com.rennomex.special.viewmodel.SpecialViewModelFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

import vc.ucic.dagger.CoreComponent;
import vc.ucic.data.dao.GroundDataBase;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSpecialComponent {
  private DaggerSpecialComponent() {
  }

  // Each call returns a new, empty Builder.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SpecialModule specialModule;

    private ConfigModule configModule;

    private CoreComponent coreComponent;

    private Builder() {
    }

    public Builder specialModule(SpecialModule specialModule) {
      // Null is rejected here with a NullPointerException, so build() only substitutes a default
      // when this setter was never called.
      this.specialModule = Preconditions.checkNotNull(specialModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    /**
     * Missing modules get default instances, but CoreComponent has no default.
     * checkBuilderRequirement throws IllegalStateException if coreComponent() was never called.
     */
    public SpecialComponent build() {
      if (specialModule == null) {
        this.specialModule = new SpecialModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new SpecialComponentImpl(specialModule, configModule, coreComponent);
    }
  }

  private static final class SpecialComponentImpl implements SpecialComponent {
    private final SpecialComponentImpl specialComponentImpl = this;

    private Provider<Config> configProvider;

    private Provider<OkHttpClient> httpClientProvider;

    private Provider<GsonConverterFactory> gsonConverterFactoryProvider;

    private Provider configApiProvider;

    private Provider<UserRemoteRepository> userRemoteRepositoryProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<SpecialFeedApi> specialFeedApiProvider;

    private Provider<GroundDataBase> groundDataBaseProvider;

    private Provider<FeedObjectDAO> feedObjectDAOProvider;

    private Provider<SpecialFeedRepository> specialFeedRepositoryProvider;

    /**
     * Read directly by specialViewModelFactory and injectFragment for bindings that have no
     * provider field.
     */
    private final CoreComponent coreComponent;

    private SpecialComponentImpl(SpecialModule specialModule, ConfigModule configModule,
        CoreComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
      initialize(specialModule, configModule, coreComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SpecialModule specialModule, final ConfigModule configModule,
        final CoreComponent coreComponentParam) {
      // Each provider is assigned before any factory that takes it, because the create calls
      // capture the provider references as they are at that moment. Moving a factory line above
      // its inputs would pass null.
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.httpClientProvider = new HttpClientProvider(coreComponentParam);
      this.gsonConverterFactoryProvider = new GsonConverterFactoryProvider(coreComponentParam);
      // DoubleCheck memoizes the first result, so the config API is created once, on first use,
      // from the Config, client and converter current at that moment.
      this.configApiProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigApiFactory.create(configModule, configProvider, httpClientProvider, gsonConverterFactoryProvider));
      this.userRemoteRepositoryProvider = new UserRemoteRepositoryProvider(coreComponentParam);
      this.preferencesProvider = new PreferencesProvider(coreComponentParam);
      // Takes the cached config API, so every consumer of the config repository shares that one
      // instance.
      this.configRepositoryProvider = DoubleCheck.provider(ConfigModule_ProvidesConfigRepositoryFactory.create(configModule, configApiProvider, userRemoteRepositoryProvider, preferencesProvider));
      // Uses the same Config and client providers as the config API, but gets its own cached
      // instance.
      this.specialFeedApiProvider = DoubleCheck.provider(SpecialModule_ProvidesSpecialFeedApiFactory.create(specialModule, configProvider, httpClientProvider));
      this.groundDataBaseProvider = new GroundDataBaseProvider(coreComponentParam);
      // Built from the database that CoreComponent provides, and cached, so the repository below
      // always receives the same DAO.
      this.feedObjectDAOProvider = DoubleCheck.provider(SpecialModule_ProvidesFeedObjectDAOFactory.create(specialModule, groundDataBaseProvider));
      // Cached like its inputs. The first call to get() here triggers creation of the feed API and
      // DAO if they do not exist yet.
      this.specialFeedRepositoryProvider = DoubleCheck.provider(SpecialModule_ProvidesSpecialFeedRepositoryFactory.create(specialModule, specialFeedApiProvider, feedObjectDAOProvider));
    }

    @Override
    public void inject(SpecialFeedBottomSheetFragment fragment) {
      injectFragment(fragment);
    }

    private SpecialViewModelFactory specialViewModelFactory() {
      // Not cached: every call creates a new factory from six CoreComponent values and the two
      // cached repositories. checkNotNullFromComponent throws if CoreComponent returns null for
      // any of the six.
      return new SpecialViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()), Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()), Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()), Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()), Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()), Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()), configRepositoryProvider.get(), specialFeedRepositoryProvider.get());
    }

    private SpecialFeedBottomSheetFragment injectFragment(
        SpecialFeedBottomSheetFragment instance) {
      // Each injection supplies a fresh environment value and a fresh view-model factory, then
      // returns the same fragment instance.
      SpecialFeedBottomSheetFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      SpecialFeedBottomSheetFragment_MembersInjector.injectViewModelFactory(instance, specialViewModelFactory());
      return instance;
    }

    /**
     * This adapter and the five below it hold only the component and ask it again on every get().
     * Any caching of these values is left to CoreComponent or to a DoubleCheck wrapping the
     * consumer.
     */
    private static final class ConfigProvider implements Provider<Config> {
      private final CoreComponent coreComponent;

      ConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    private static final class HttpClientProvider implements Provider<OkHttpClient> {
      private final CoreComponent coreComponent;

      HttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        // Supplies the API-specific client that both API factories receive.
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
      }
    }

    private static final class GsonConverterFactoryProvider implements Provider<GsonConverterFactory> {
      private final CoreComponent coreComponent;

      GsonConverterFactoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public GsonConverterFactory get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesGsonConverterFactory());
      }
    }

    private static final class PreferencesProvider implements Provider<Preferences> {
      private final CoreComponent coreComponent;

      PreferencesProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Preferences get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providePreferences());
      }
    }

    private static final class GroundDataBaseProvider implements Provider<GroundDataBase> {
      private final CoreComponent coreComponent;

      GroundDataBaseProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public GroundDataBase get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideDB());
      }
    }

    private static final class UserRemoteRepositoryProvider implements Provider<UserRemoteRepository> {
      private final CoreComponent coreComponent;

      UserRemoteRepositoryProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public UserRemoteRepository get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesUserRemoteRepository());
      }
    }
  }
}
