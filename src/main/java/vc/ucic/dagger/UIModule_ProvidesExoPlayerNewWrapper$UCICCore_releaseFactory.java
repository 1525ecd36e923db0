/*
 * Supplies an ExoPlayerNewWrapper, marked with the ForVideos qualifier, by handing preferences,
 * config and an OkHttpClient to the held UIModule. get() resolves the three providers and passes
 * their values to the static helper, which invokes the module method and rejects a null result.
 * Nothing is cached here, so every get() builds through the module again. The static helper can
 * also be called directly with an explicit module and values, skipping the providers.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.core.preferences.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.exo.ExoPlayerNewWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForVideos")
@DaggerGenerated
public final class UIModule_ProvidesExoPlayerNewWrapper$UCICCore_releaseFactory implements Factory<ExoPlayerNewWrapper> {
  private final UIModule module;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UIModule_ProvidesExoPlayerNewWrapper$UCICCore_releaseFactory(UIModule module,
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ExoPlayerNewWrapper get() {
    // Arguments are evaluated left to right, so preferences are resolved first and the client
    // last; an exception from an earlier provider stops the later ones from being called.
    return providesExoPlayerNewWrapper$UCICCore_release(module, preferencesProvider.get(), configProvider.get(), okHttpClientProvider.get());
  }

  public static UIModule_ProvidesExoPlayerNewWrapper$UCICCore_releaseFactory create(
      UIModule module, Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new UIModule_ProvidesExoPlayerNewWrapper$UCICCore_releaseFactory(module, preferencesProvider, configProvider, okHttpClientProvider);
  }

  public static ExoPlayerNewWrapper providesExoPlayerNewWrapper$UCICCore_release(UIModule instance,
      Preferences preferences, Config config, OkHttpClient okHttpClient) {
    // A null wrapper from the module becomes a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.providesExoPlayerNewWrapper$UCICCore_release(preferences, config, okHttpClient));
  }
}
