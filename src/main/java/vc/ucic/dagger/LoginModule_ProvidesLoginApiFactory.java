/*
 * Supplies a LoginApi by calling LoginModule.providesLoginApi() with a Config and an OkHttpClient.
 * get() reads the Config provider first and the client provider second, then delegates to the
 * static method. That method calls the module and refuses a null result.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import vc.ucic.data.endpoints.LoginApi;

/**
 * The Singleton scope and ForApi qualifier are recorded only. get() still calls the module method
 * on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class LoginModule_ProvidesLoginApiFactory implements Factory<LoginApi> {
  private final LoginModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public LoginModule_ProvidesLoginApiFactory(LoginModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public LoginApi get() {
    // Two get() calls read each provider twice and may yield two different LoginApi objects.
    return providesLoginApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static LoginModule_ProvidesLoginApiFactory create(LoginModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new LoginModule_ProvidesLoginApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static LoginApi providesLoginApi(LoginModule instance, Config config,
      OkHttpClient okHttpClient) {
    // If the module returns null, a NullPointerException is thrown. Otherwise the LoginApi is
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesLoginApi(config, okHttpClient));
  }
}
