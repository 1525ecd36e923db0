/*
 * Builds a GroundLifeCycle from eleven dependencies: an Android Context, the local preferences
 * repository, the pagination manager, two DAOs, paid-feature storage, a cleanup manager, the cache
 * and background managers, multiplatform coroutines and a PushTokenSync. The component holds one
 * Provider per dependency. This factory asks each one for a value only when get() runs, then
 * passes all the values, with the ApplicationModule instance, to the static
 * providesGroundLifeCycle helper. That helper calls the module method and rejects a null result.
 * The static create and provides methods let callers either wrap providers in a factory or supply
 * ready values directly.
 */
package vc.ucic.dagger;

import android.content.Context;

import com.rennomex.core.ui.listener.LifeCycleCleanupManager;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO;
import com.rennomex.multiplatform.repository.manager.BackgroundManager;
import com.rennomex.multiplatform.repository.manager.CacheManager;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.pagination.PaginationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import vc.ucic.jobs.PushTokenSync;
import vc.ucic.lifecycle.GroundLifeCycle;

public final class ApplicationModule_ProvidesGroundLifeCycleFactory implements Factory<GroundLifeCycle> {
  /**
   * The module method is an instance method called on this object, so the factory needs a non-null
   * module by the time get() runs.
   */
  public final ApplicationModule module;

  public final Provider<Context> contextProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<PaginationManager> paginationManagerProvider;

  public final Provider<StoryFeedDAO> storyFeedDAOProvider;

  public final Provider<StoryOverviewDAO> storyOverviewDAOProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  public final Provider<LifeCycleCleanupManager> lifeCycleCleanupManagerProvider;

  public final Provider<CacheManager> cacheManagerProvider;

  public final Provider<BackgroundManager> backgroundManagerProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Provider of PushTokenSync, the same type that ApplicationModule's providesPushTokenSync
   * produces. Which instance arrives here depends on the provider the component passes in.
   */
  public final Provider<PushTokenSync> pushTokenSyncProvider;

  /**
   * Stores the providers without calling get() on any of them, so creating this factory builds no
   * dependency and cannot fail because of one.
   */
  public ApplicationModule_ProvidesGroundLifeCycleFactory(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<PaginationManager> paginationManagerProvider,
      Provider<StoryFeedDAO> storyFeedDAOProvider,
      Provider<StoryOverviewDAO> storyOverviewDAOProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<LifeCycleCleanupManager> lifeCycleCleanupManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<PushTokenSync> pushTokenSyncProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.paginationManagerProvider = paginationManagerProvider;
    this.storyFeedDAOProvider = storyFeedDAOProvider;
    this.storyOverviewDAOProvider = storyOverviewDAOProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.lifeCycleCleanupManagerProvider = lifeCycleCleanupManagerProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.backgroundManagerProvider = backgroundManagerProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
    this.pushTokenSyncProvider = pushTokenSyncProvider;
  }

  @Override
  public GroundLifeCycle get() {
    // Each call asks all eleven providers in argument order, Context first and PushTokenSync last.
    // If a provider returns a new object each time, a second get() yields a GroundLifeCycle built
    // on fresh dependencies.
    return providesGroundLifeCycle(module, contextProvider.get(), localPreferencesRepositoryProvider.get(), paginationManagerProvider.get(), storyFeedDAOProvider.get(), storyOverviewDAOProvider.get(), paidFeatureStorageProvider.get(), lifeCycleCleanupManagerProvider.get(), cacheManagerProvider.get(), backgroundManagerProvider.get(), multiplatformCoroutinesProvider.get(), pushTokenSyncProvider.get());
  }

  /**
   * Static equivalent of the constructor. It returns a new factory on each call, so two calls give
   * two factories that share the same providers.
   */
  public static ApplicationModule_ProvidesGroundLifeCycleFactory create(ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<PaginationManager> paginationManagerProvider,
      Provider<StoryFeedDAO> storyFeedDAOProvider,
      Provider<StoryOverviewDAO> storyOverviewDAOProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<LifeCycleCleanupManager> lifeCycleCleanupManagerProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<BackgroundManager> backgroundManagerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider,
      Provider<PushTokenSync> pushTokenSyncProvider) {
    return new ApplicationModule_ProvidesGroundLifeCycleFactory(module, contextProvider, localPreferencesRepositoryProvider, paginationManagerProvider, storyFeedDAOProvider, storyOverviewDAOProvider, paidFeatureStorageProvider, lifeCycleCleanupManagerProvider, cacheManagerProvider, backgroundManagerProvider, multiplatformCoroutinesProvider, pushTokenSyncProvider);
  }

  public static GroundLifeCycle providesGroundLifeCycle(ApplicationModule instance, Context context,
      LocalPreferencesRepository localPreferencesRepository,
      PaginationManager paginationManager, StoryFeedDAO storyFeedDAO,
      StoryOverviewDAO storyOverviewDAO, PaidFeatureStorage paidFeatureStorage,
      LifeCycleCleanupManager lifeCycleCleanupManager, CacheManager cacheManager,
      BackgroundManager backgroundManager, MultiplatformCoroutines multiplatformCoroutines,
      PushTokenSync pushTokenSync) {
    // Passes the values to the module in the order received. The null check turns a null
    // GroundLifeCycle from the module into a NullPointerException at this call, instead of a
    // failure later where the object is used.
    return Preconditions.checkNotNullFromProvides(instance.providesGroundLifeCycle(context, localPreferencesRepository, paginationManager, storyFeedDAO, storyOverviewDAO, paidFeatureStorage, lifeCycleCleanupManager, cacheManager, backgroundManager, multiplatformCoroutines, pushTokenSync));
  }
}
