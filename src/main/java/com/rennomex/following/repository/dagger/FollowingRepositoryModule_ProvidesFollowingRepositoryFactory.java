/*
 * Dagger factory that supplies a FollowingRepository built by FollowingRepositoryModule. It holds
 * the module and seven providers: a remote repository, four DAOs, a logger and a paid-feature
 * storage. On each get it pulls one value from every provider and passes them, in that fixed
 * order, to the static providesFollowingRepository. That helper delegates to the module method and
 * rejects a null result. create builds the factory from the same arguments, in the same order as
 * the constructor.
 */
package com.rennomex.following.repository.dagger;

import com.rennomex.multiplatform.repository.FollowingRepository;
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO;
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO;
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO;
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
public final class FollowingRepositoryModule_ProvidesFollowingRepositoryFactory implements Factory<FollowingRepository> {
    /**
     * The module whose providesFollowingRepository method builds the repository.
     */
    public final FollowingRepositoryModule module;

    /**
     * The remote interest repository handed to the module as its first dependency.
     */
    public final Provider<InterestRemoteRepository> repositoryProvider;

    public final Provider<InterestObjectDAO> interestDaoProvider;

    public final Provider<CarouselObjectDAO> carouselDaoProvider;

    public final Provider<SearchObjectDAO> searchDaoProvider;

    public final Provider<StoryFeedDAO> storyFeedDaoProvider;

    public final Provider<MultiplatformLogger> loggerProvider;

    /**
     * The paid-feature storage, passed last to the module method.
     */
    public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

    /**
     * The parameter order here must stay in step with create and with get, because all three pass
     * the same values by position.
     */
    public FollowingRepositoryModule_ProvidesFollowingRepositoryFactory(FollowingRepositoryModule module,
            Provider<InterestRemoteRepository> repositoryProvider,
            Provider<InterestObjectDAO> interestDaoProvider,
            Provider<CarouselObjectDAO> carouselDaoProvider,
            Provider<SearchObjectDAO> searchDaoProvider,
            Provider<StoryFeedDAO> storyFeedDaoProvider, Provider<MultiplatformLogger> loggerProvider,
            Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.interestDaoProvider = interestDaoProvider;
        this.carouselDaoProvider = carouselDaoProvider;
        this.searchDaoProvider = searchDaoProvider;
        this.storyFeedDaoProvider = storyFeedDaoProvider;
        this.loggerProvider = loggerProvider;
        this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    }

    @Override
    public FollowingRepository get() {
        // All seven providers are queried afresh on each call, in the order the module method
        // expects. A provider that fails stops the build before the module is called.
        return providesFollowingRepository(module, repositoryProvider.get(), interestDaoProvider.get(), carouselDaoProvider.get(), searchDaoProvider.get(), storyFeedDaoProvider.get(), loggerProvider.get(), paidFeatureStorageProvider.get());
    }

    public static FollowingRepositoryModule_ProvidesFollowingRepositoryFactory create(
            FollowingRepositoryModule module,
            Provider<InterestRemoteRepository> repositoryProvider,
            Provider<InterestObjectDAO> interestDaoProvider,
            Provider<CarouselObjectDAO> carouselDaoProvider,
            Provider<SearchObjectDAO> searchDaoProvider,
            Provider<StoryFeedDAO> storyFeedDaoProvider, Provider<MultiplatformLogger> loggerProvider,
            Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
        // Only forwards its arguments to the constructor, so the order of providers must match the
        // constructor signature.
        return new FollowingRepositoryModule_ProvidesFollowingRepositoryFactory(module, repositoryProvider, interestDaoProvider, carouselDaoProvider, searchDaoProvider, storyFeedDaoProvider, loggerProvider, paidFeatureStorageProvider);
    }

    /**
     * Static so that generated components can call it with values they already hold, without
     * building a factory.
     */
    public static FollowingRepository providesFollowingRepository(FollowingRepositoryModule instance,
            InterestRemoteRepository repository, InterestObjectDAO interestDao,
            CarouselObjectDAO carouselDao, SearchObjectDAO searchDao, StoryFeedDAO storyFeedDao,
            MultiplatformLogger logger, PaidFeatureStorage paidFeatureStorage) {
        // checkNotNullFromProvides throws if the module method returns null, so a
        // FollowingRepository obtained here is never null.
        return Preconditions.checkNotNullFromProvides(instance.providesFollowingRepository(repository, interestDao, carouselDao, searchDao, storyFeedDao, logger, paidFeatureStorage));
    }
}
