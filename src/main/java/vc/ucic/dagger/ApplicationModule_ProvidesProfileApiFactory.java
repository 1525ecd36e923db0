/*
 * Supplies a ProfileApi by calling ApplicationModule.providesProfileApi() with a Config and an
 * OkHttpClient. get() reads the two providers in that order and passes them on, and the static
 * method calls the module and checks the result for null. The static method also serves callers
 * that already hold a Config and a client.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.profile.api.ProfileApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The binding carries the ApplicationScope scope rather than Singleton. Like the other scopes in
 * these factories, it is metadata only, and get() itself stores nothing.
 */
@ScopeMetadata("com.rennomex.injection.scope.ApplicationScope")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApplicationModule_ProvidesProfileApiFactory implements Factory<ProfileApi> {
  private final ApplicationModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidesProfileApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ProfileApi get() {
    // Both providers are asked each time, so two get() calls mean two module calls.
    return providesProfileApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvidesProfileApiFactory create(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvidesProfileApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static ProfileApi providesProfileApi(ApplicationModule instance, Config config,
      OkHttpClient okHttpClient) {
    // If the module returns null, a NullPointerException is thrown instead of returning a null
    // ProfileApi.
    return Preconditions.checkNotNullFromProvides(instance.providesProfileApi(config, okHttpClient));
  }
}
