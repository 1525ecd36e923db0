/*
 * Supplies an InstitutionSearchApi from ApplicationModule.providesInstitutionSearchApi(), given a
 * Config and an OkHttpClient. get() reads the Config provider first and the client provider
 * second, then calls the static method. That method invokes the module and throws if the result is
 * null. The stored module is the same object for every call.
 */
package vc.ucic.dagger;

import com.rennomex.core.api.Config;
import com.rennomex.profile.repository.api.InstitutionSearchApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * No scope is recorded for this binding. Each get() therefore goes back to the module, and
 * repeated calls can yield distinct instances.
 */
@ScopeMetadata
@QualifierMetadata("com.rennomex.injection.annotation.ForApi")
@DaggerGenerated
public final class ApplicationModule_ProvidesInstitutionSearchApiFactory implements Factory<InstitutionSearchApi> {
  private final ApplicationModule module;

  private final Provider<Config> configProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public ApplicationModule_ProvidesInstitutionSearchApiFactory(ApplicationModule module,
      Provider<Config> configProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public InstitutionSearchApi get() {
    // If either provider throws, the exception escapes get() and the module method is not reached.
    return providesInstitutionSearchApi(module, configProvider.get(), okHttpClientProvider.get());
  }

  public static ApplicationModule_ProvidesInstitutionSearchApiFactory create(
      ApplicationModule module, Provider<Config> configProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ApplicationModule_ProvidesInstitutionSearchApiFactory(module, configProvider, okHttpClientProvider);
  }

  public static InstitutionSearchApi providesInstitutionSearchApi(ApplicationModule instance,
      Config config, OkHttpClient okHttpClient) {
    // A null from the module method ends in a NullPointerException. A non-null result is returned
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesInstitutionSearchApi(config, okHttpClient));
  }
}
