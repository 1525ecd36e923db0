/*
 * Supplies a ConfigApi by resolving a Config, an OkHttpClient and a GsonConverterFactory from
 * their providers and passing them to ApplicationModule.providesConfigApi. create wraps a module
 * and three providers. Each get call resolves fresh values and delegates to the static
 * providesConfigApi. That static method does the module call and the null check, and can also be
 * called directly with values already in hand.
 */
package vc.ucic.dagger;

import com.rennomex.config.repository.api.ConfigApi;
import com.rennomex.core.api.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The metadata records the ApplicationScope scope and ForApi qualifier by name only. The factory
 * holds no built instance, so every get call asks the module for a new ConfigApi.
 */
@ScopeMetadata("com.rennomex.injection.scope.ApplicationScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApplicationModule_ProvidesConfigApiFactory implements Factory<ConfigApi> {
  public final ApplicationModule module;

  public final Provider<Config> configProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<GsonConverterFactory> converterFactoryProvider;

  public ApplicationModule_ProvidesConfigApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public ConfigApi get() {
    // Java evaluates arguments left to right, so the config, client and converter providers are
    // resolved in that order. If any of them throws, the module method is never reached.
    return providesConfigApi(module, configProvider.get(), clientProvider.get(), converterFactoryProvider.get());
  }

  public static ApplicationModule_ProvidesConfigApiFactory create(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new ApplicationModule_ProvidesConfigApiFactory(module, configProvider, clientProvider, converterFactoryProvider);
  }

  public static ConfigApi providesConfigApi(ApplicationModule instance, Config config,
      OkHttpClient client, GsonConverterFactory converterFactory) {
    // Returns the module's result unchanged, but throws NullPointerException if it returned null.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigApi(config, client, converterFactory));
  }
}
