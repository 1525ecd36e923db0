/*
 * Supplies a UserPolicyApi, marked with the ForApi qualifier, by passing a Config and an
 * OkHttpClient to the held UserPolicyModule. get() resolves both providers, config first, and
 * hands them to the static helper, which calls the module and throws if the result is null. No
 * instance is kept, so each get() runs the module method again.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.userpolicy.api.UserPolicyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class UserPolicyModule_ProvidesUserPolicyApiFactory implements Factory<UserPolicyApi> {
  private final UserPolicyModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public UserPolicyModule_ProvidesUserPolicyApiFactory(UserPolicyModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public UserPolicyApi get() {
    // Both dependencies are fetched on each call; a provider that throws stops the build before
    // the module is reached.
    return providesUserPolicyApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static UserPolicyModule_ProvidesUserPolicyApiFactory create(UserPolicyModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new UserPolicyModule_ProvidesUserPolicyApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static UserPolicyApi providesUserPolicyApi(UserPolicyModule instance, Config config,
      OkHttpClient okHttpClient) {
    // A null return from the module is turned into a NullPointerException rather than handed out
    // as a null API.
    return Preconditions.checkNotNullFromProvides(instance.providesUserPolicyApi(config, okHttpClient));
  }
}
