/*
 * Produces a CacheManager by passing a CachedHeadersApi, a Preferences and a
 * CoroutineScopeProvider to ApiModule.providesCacheManager(). get() reads one value from each
 * provider in that order. The static providesCacheManager() then calls the module and turns a null
 * result into an exception. The module instance is fixed at construction and reused by every call.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.preferences.Preferences;
import com.rennomex.repository.cache.CacheManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.CachedHeadersApi;

/**
 * The Singleton scope is recorded only as metadata. No field here stores the result, so each get()
 * runs the module method again and yields whatever it returns.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProvidesCacheManagerFactory implements Factory<CacheManager> {
  private final ApiModule module;

  private final Provider<CachedHeadersApi> cachedHeadersApiProvider;

  /**
   * This Preferences is the com.rennomex.core.preferences type, unlike the multiplatform
   * Preferences used by VideoViewModelFactory_Factory.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  public ApiModule_ProvidesCacheManagerFactory(ApiModule module,
      Provider<CachedHeadersApi> cachedHeadersApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    this.module = module;
    this.cachedHeadersApiProvider = cachedHeadersApiProvider;
    this.preferencesProvider = preferencesProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public CacheManager get() {
    // If a provider throws, the providers after it are not called and the module method never
    // runs.
    return providesCacheManager(module, cachedHeadersApiProvider.get(), preferencesProvider.get(), coroutineScopeProvider.get());
  }

  public static ApiModule_ProvidesCacheManagerFactory create(ApiModule module,
      Provider<CachedHeadersApi> cachedHeadersApiProvider,
      Provider<Preferences> preferencesProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider) {
    return new ApiModule_ProvidesCacheManagerFactory(module, cachedHeadersApiProvider, preferencesProvider, coroutineScopeProvider);
  }

  public static CacheManager providesCacheManager(ApiModule instance,
      CachedHeadersApi cachedHeadersApi, Preferences preferences,
      CoroutineScopeProvider coroutineScopeProvider) {
    // checkNotNullFromProvides returns a non-null value unchanged. If the module method returns
    // null, it throws a NullPointerException, so no caller ever gets a null CacheManager from this
    // path.
    return Preconditions.checkNotNullFromProvides(instance.providesCacheManager(cachedHeadersApi, preferences, coroutineScopeProvider));
  }
}
