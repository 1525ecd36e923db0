/*
 * Builds NotificationTracker from a NotificationModule and three values taken from other
 * providers: a NotificationApi, a LocalPreferencesRepository and a CoroutineScopeProvider. The
 * factory keeps the module and the three providers; each get resolves all three and hands them,
 * with the module, to the static providesNotificationTracker$UCICCore, which calls the module and
 * rejects a null result. Constructing the factory touches none of the providers.
 */
package vc.ucic.dagger;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.NotificationApi;
import vc.ucic.helper.NotificationTracker;

public final class NotificationModule_ProvidesNotificationTracker$UCICCoreFactory implements Factory<NotificationTracker> {
  public final NotificationModule module;

  /**
   * Read only inside get, so no API is obtained when the factory is built.
   */
  public final Provider<NotificationApi> apiProvider;

  public final Provider<LocalPreferencesRepository> repositoryProvider;

  public final Provider<CoroutineScopeProvider> scopeProvider;

  public NotificationModule_ProvidesNotificationTracker$UCICCoreFactory(NotificationModule module,
      Provider<NotificationApi> apiProvider,
      Provider<LocalPreferencesRepository> repositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public NotificationTracker get() {
    // Arguments evaluate left to right, so the API, then the repository, then the scope provider
    // are fetched before the module runs; a failure in an earlier provider skips the later ones.
    return providesNotificationTracker$UCICCore(module, apiProvider.get(), repositoryProvider.get(), scopeProvider.get());
  }

  public static NotificationModule_ProvidesNotificationTracker$UCICCoreFactory create(
      NotificationModule module, Provider<NotificationApi> apiProvider,
      Provider<LocalPreferencesRepository> repositoryProvider,
      Provider<CoroutineScopeProvider> scopeProvider) {
    return new NotificationModule_ProvidesNotificationTracker$UCICCoreFactory(module, apiProvider, repositoryProvider, scopeProvider);
  }

  public static NotificationTracker providesNotificationTracker$UCICCore(
      NotificationModule instance, NotificationApi api, LocalPreferencesRepository repository,
      CoroutineScopeProvider scopeProvider) {
    // The module's result is null-checked; null becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesNotificationTracker$UCICCore(api, repository, scopeProvider));
  }
}
