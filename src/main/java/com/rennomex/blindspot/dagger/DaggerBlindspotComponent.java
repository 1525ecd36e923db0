/*
 * Builds the Blindspot dependency graph from a BlindspotModule and a CoreComponent, and uses it to
 * inject BlindspotReportFragment and BlindspotLimitDialog. The Builder collects the two inputs;
 * build() supplies a default module when none was given and rejects a missing CoreComponent.
 * BlindspotComponentImpl wires Config and OkHttpClient lookups from the CoreComponent into a
 * cached BlindspotApi provider. Each inject call then reads values from the CoreComponent and
 * writes them into the target's fields through the members injectors' static setters. A new
 * BlindspotViewModelFactory is built on every report-fragment injection, while the BlindspotApi
 * inside it is shared for the component's lifetime.
 */
package com.rennomex.blindspot.dagger;

import com.rennomex.blindspot.BlindspotReportFragment;
import com.rennomex.blindspot.BlindspotReportFragment_MembersInjector;
import com.rennomex.blindspot.api.BlindspotApi;
import com.rennomex.blindspot.dialog.BlindspotLimitDialog;
import com.rennomex.blindspot.dialog.BlindspotLimitDialog_MembersInjector;
import com.rennomex.blindspot.viewmodel.BlindspotViewModelFactory;
import com.rennomex.core.api.Config;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.dagger.CoreComponent;

public final class DaggerBlindspotComponent {
  private DaggerBlindspotComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public BlindspotModule blindspotModule;

    public CoreComponent coreComponent;

    private Builder() {
    }

    public Builder blindspotModule(BlindspotModule blindspotModule) {
      // checkNotNull throws on a null argument, so the mistake surfaces at this setter rather than
      // later at build time.
      this.blindspotModule = Preconditions.checkNotNull(blindspotModule);
      return this;
    }

    public Builder coreComponent(CoreComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public BlindspotComponent build() {
      // The module has a no-argument constructor and so is optional; CoreComponent has no default.
      if (blindspotModule == null) {
        this.blindspotModule = new BlindspotModule();
      }
      // Throws, naming CoreComponent, if coreComponent(...) was never called before build().
      Preconditions.checkBuilderRequirement(coreComponent, CoreComponent.class);
      return new BlindspotComponentImpl(blindspotModule, coreComponent);
    }
  }

  public static final class BlindspotComponentImpl implements BlindspotComponent {
    public final CoreComponent coreComponent;

    public final BlindspotComponentImpl self;

    public Provider<Config> configProvider;

    public Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Wrapped in DoubleCheck, so the module method runs at most once per component and every later
     * get() returns the same BlindspotApi.
     */
    public Provider<BlindspotApi> blindspotApiProvider;

    public BlindspotComponentImpl(BlindspotModule blindspotModule, CoreComponent coreComponentParam) {
      this.self = this;
      this.coreComponent = coreComponentParam;
      // initialize must run here, before any inject call, because the providers it assigns are
      // null until then.
      initialize(blindspotModule, coreComponentParam);
    }

    public final void initialize(final BlindspotModule blindspotModule,
        final CoreComponent coreComponentParam) {
      // These two providers hold no value; each get() asks the CoreComponent again, so only the
      // DoubleCheck around the API factory caches anything.
      this.configProvider = new ConfigProvider(coreComponentParam);
      this.okHttpClientProvider = new OkHttpClientProvider(coreComponentParam);
      this.blindspotApiProvider = DoubleCheck.provider(BlindspotModule_ProvidesBlindspotApiFactory
          .create(blindspotModule, configProvider, okHttpClientProvider));
    }

    @Override
    public void inject(BlindspotReportFragment fragment) {
      injectReportFragment(fragment);
    }

    public final BlindspotReportFragment injectReportFragment(BlindspotReportFragment instance) {
      // Each checkNotNullFromComponent throws if the CoreComponent returns null, so injection
      // fails instead of leaving a field null; logger, environment and view-model factory are set
      // in that order.
      BlindspotReportFragment_MembersInjector.injectLogger(instance, Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()));
      BlindspotReportFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      BlindspotReportFragment_MembersInjector.injectViewModelFactory(instance, createViewModelFactory());
      return instance;
    }

    @Override
    public void inject(BlindspotLimitDialog fragment) {
      injectLimitDialog(fragment);
    }

    public final BlindspotLimitDialog injectLimitDialog(BlindspotLimitDialog instance) {
      // The dialog takes only the environment from this graph.
      BlindspotLimitDialog_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(coreComponent.providesEnvironment()));
      return instance;
    }

    public BlindspotViewModelFactory createViewModelFactory() {
      // The API comes from the cached provider; every other argument is read from the
      // CoreComponent at the moment of this call.
      return new BlindspotViewModelFactory(Preconditions.checkNotNullFromComponent(coreComponent.provideApplication()),
              Preconditions.checkNotNullFromComponent(coreComponent.provideApiEndPoint()),
              Preconditions.checkNotNullFromComponent(coreComponent.providePreferences()),
              Preconditions.checkNotNullFromComponent(coreComponent.providseMultiplatformLogger()),
              Preconditions.checkNotNullFromComponent(coreComponent.provideNavigation()),
              Preconditions.checkNotNullFromComponent(coreComponent.providePaidFeatureStorage()),
              Preconditions.checkNotNullFromComponent(coreComponent.providesSecurityKeyProvider()),
              blindspotApiProvider.get(),
              Preconditions.checkNotNullFromComponent(coreComponent.providesStoryRepository()),
              Preconditions.checkNotNullFromComponent(coreComponent.providesCoroutineScopeProvider()),
              Preconditions.checkNotNullFromComponent(coreComponent.providesMultiplatformCoroutines()));
    }

    /**
     * Adapts CoreComponent.provideConfig to the Provider interface so the API factory can take it
     * as a dependency.
     */
    public static final class ConfigProvider implements Provider<Config> {
      public final CoreComponent coreComponent;

      public ConfigProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public Config get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.provideConfig());
      }
    }

    public static final class OkHttpClientProvider implements Provider<OkHttpClient> {
      public final CoreComponent coreComponent;

      public OkHttpClientProvider(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
      }

      @Override
      public OkHttpClient get() {
        return Preconditions.checkNotNullFromComponent(coreComponent.providesHttpClientForApi());
      }
    }
  }
}
