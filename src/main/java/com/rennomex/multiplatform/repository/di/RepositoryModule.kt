/*
 * Declares Koin dependency-injection modules that wire the repository layer: one module provides
 * the HTTP client configurator, and the other registers DAOs, caching, pagination, remote data
 * sources, repositories and managers. Every definition is a single, so Koin builds each object
 * once, on first request, and hands that same instance to every consumer. Each get() is resolved
 * by the type of the constructor parameter it fills, so declaration order inside a module does not
 * matter. Every requested type must be registered in some loaded module, or resolution fails at
 * runtime. Both modules have to be loaded together, because LocationsSettingsRemoteRepository asks
 * for HttpClientConfigurator by type.
 */
package com.rennomex.multiplatform.repository.di

import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.AlertsRepositoryImpl
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.CollectionRepositoryImpl
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.DiscoveryRepositoryImpl
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.FollowingRepositoryImpl
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.InterestRepositoryImpl
import com.rennomex.multiplatform.repository.MapRepository
import com.rennomex.multiplatform.repository.MapRepositoryImpl
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.RemovalRepositoryImpl
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.SearchRepositoryImpl
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.SourceRepositoryImpl
import com.rennomex.multiplatform.repository.StoryCoverageRepository
import com.rennomex.multiplatform.repository.StoryCoverageRepositoryImpl
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.StoryRepositoryImpl
import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.repository.StoryRoomRepositoryImpl
import com.rennomex.multiplatform.repository.SurveyRepository
import com.rennomex.multiplatform.repository.SurveyRepositoryImpl
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.CollectionsObjectDAO
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.SourceDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.dao.SurveyDAO
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.BackgroundManagerImpl
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManagerImpl
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.manager.SubscriptionManagerImpl
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.manager.UserReadsManagerImpl
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.CollectionsRemoteRepository
import com.rennomex.multiplatform.repository.remote.ConfigRemoteRepository
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.FollowableRemoteRepository
import com.rennomex.multiplatform.repository.remote.FollowedLocationsRepository
import com.rennomex.multiplatform.repository.remote.InsetRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRepository
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryCoverageRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryCoverageRemoteSource
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryRoomRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryRoomRemoteSource
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository

import org.koin.dsl.module

/**
 * Holds only the HTTP client configurator, so any module whose definitions request
 * HttpClientConfigurator depends on this one being loaded as well.
 */
val httConfigModule = module {
    // The three get() calls are filled by whatever modules are loaded alongside this one; if any
    // of those types is absent, Koin throws when the configurator is first requested, not when the
    // module is declared.
    single<HttpClientConfigurator> { HttpClientConfigurator(get(), get(), get()) }
}

/**
 * Bindings here are registered under the type argument of single<...> only, so consumers must ask
 * for that exact type. For example, asking for ConfigRemoteRepository finds nothing, because it is
 * registered as ConfigRepository.
 */
val repositoryModule = module {

    /* DAO */
    single<StoryFeedDAO> { StoryFeedDAO() }
    // The DAOs are singletons, so whatever they hold is shared by every repository and manager
    // that receives them through get().
    single<StoryOverviewDAO> { StoryOverviewDAO() }
    single<InterestObjectDAO> { InterestObjectDAO() }
    single<CarouselObjectDAO> { CarouselObjectDAO() }
    single<CollectionsObjectDAO> { CollectionsObjectDAO() }
    single<SearchObjectDAO> { SearchObjectDAO() }
    single<AlertsDAO> { AlertsDAO() }
    single<SourceDAO> { SourceDAO() }
    // Declared before SurveyDAO without harm: Koin resolves the six get() calls lazily, when
    // DaoProvider is first requested, and by that point every definition in the module is
    // registered.
    single<DaoProvider> { DaoProvider(get(), get(), get(), get(), get(), get()) }
    single<SurveyDAO> { SurveyDAO() }

    /* Others */
    single<Pagination> { Pagination() }
    // The three arguments are matched to the parameter types of the CacheManager constructor.
    // Adding a parameter there means adding a get() here, or the call no longer compiles.
    single<CacheManager> { CacheManager(get(), get(), get()) }

    // The remote repositories below follow the same pattern: each get() is typed by its
    // constructor slot, and a type with no binding surfaces only as a runtime error on first use.
    single<EditionFeedsRemoteRepository> { EditionFeedsRemoteRepository(get(), get()) }
    single<UserRemoteRepository> { UserRemoteRepository(get(), get(), get(), get()) }
    single<InterestRemoteRepository> { InterestRemoteRepository(get(), get()) }
    single<FollowableRemoteRepository> { FollowableRemoteRepository(get(), get()) }
    // The explicit type argument pins this lookup to the configurator singleton from
    // httConfigModule instead of relying on inference from the constructor parameter.
    single<LocationsSettingsRemoteRepository> { LocationsSettingsRemoteRepository(get<HttpClientConfigurator>()) }
    // Both location interfaces resolve to the single LocationsSettingsRemoteRepository instance
    single<LocationsSettingsRepository> { get<LocationsSettingsRemoteRepository>() }
    // Because the instance is fetched rather than constructed, this line compiles only while
    // LocationsSettingsRemoteRepository implements FollowedLocationsRepository. Anything held in
    // that object is visible through both interfaces.
    single<FollowedLocationsRepository> { get<LocationsSettingsRemoteRepository>() }
    single<CollectionsRemoteRepository> { CollectionsRemoteRepository(get()) }
    single<CollectionRepository> { CollectionRepositoryImpl(get(), get()) }
    single<UserPolicyRemoteRepository> { UserPolicyRemoteRepository(get(), get(), get()) }
    single<SourceRemoteRepository> { SourceRemoteRepository(get(), get()) }
    single<InsetRemoteRepository> { InsetRemoteRepository(get(), get()) }
    // Seven dependencies are injected positionally by type. Two parameters of the same type would
    // both receive the same singleton, because Koin cannot tell them apart without a qualifier.
    single<InterestRepository> { InterestRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<FollowingRepository> { FollowingRepositoryImpl(get(), get(), get(), get(), get(), get(), get(), get()) }
    single<RemovalRepository> { RemovalRepositoryImpl(get(), get()) }
    single<PaidFeatureStorage> { PaidFeatureStorage(get(), get(), get(), get()) }
    single<AnalyticsRemoteRepository> { AnalyticsRemoteRepository(get(), get()) }
    single<OnboardingRemoteRepository> { OnboardingRemoteRepository(get(), get()) }
    single<FeedRemoteRepository> { FeedRemoteRepository(get(), get()) }
    // The remote implementation is exposed only through the ConfigRepository interface, so callers
    // never depend on the concrete class.
    single<ConfigRepository> { ConfigRemoteRepository(get(), get(), get()) }

    single<FeedSettingsManager> { FeedSettingsManagerImpl(get(), get(), get()) }
    single<UserReadsManager> { UserReadsManagerImpl(get(), get(), get()) }
    // BackgroundManagerImpl takes no dependencies, so creating it cannot fail on a missing
    // binding.
    single<BackgroundManager> { BackgroundManagerImpl() }
    single<StoryOverviewRemoteRepository> { StoryOverviewRemoteRepository(get(), get()) }
    single<StoriesRemoteRepository> { StoriesRemoteRepository(get(), get()) }
    // StoryCoverageRemoteRepository is reachable only as StoryCoverageRemoteSource. The single
    // get() in StoryCoverageRepositoryImpl on the next line therefore has to be typed against that
    // interface to find it.
    single<StoryCoverageRemoteSource> { StoryCoverageRemoteRepository(get()) }
    single<StoryCoverageRepository> { StoryCoverageRepositoryImpl(get()) }
    // The same split applies here: StoryRoomRepositoryImpl sees the remote side only through
    // StoryRoomRemoteSource.
    single<StoryRoomRemoteSource> { StoryRoomRemoteRepository(get()) }
    single<StoryRoomRepository> { StoryRoomRepositoryImpl(get(), get()) }
    // If two singletons here requested each other through their constructors, Koin would recurse
    // while building them, so such a cycle must not be added when extending these long dependency
    // lists.
    single<StoryRepository> { StoryRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<AlertsRepository> { AlertsRepositoryImpl(get(), get(), get(), get()) }
    single<DiscoveryRepository> { DiscoveryRepositoryImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<SearchRepository> { SearchRepositoryImpl(get(), get(), get()) }
    single<SubscriptionManager> { SubscriptionManagerImpl(get()) }
    single<SourceRepository> { SourceRepositoryImpl(get(), get(), get()) }
    single<UserPlacesRemoteRepository> { UserPlacesRemoteRepository(get(), get()) }
    // MapRepositoryImpl receives six singletons. Any that are also injected elsewhere, such as
    // UserPlacesRemoteRepository, are the same instance across all consumers.
    single<MapRepository> { MapRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<SurveyRepository> { SurveyRepositoryImpl(get(), get(), get()) }
    // Like every definition here, StoryPropertiesManager is built only when first requested, so an
    // error in its dependencies stays hidden until that first request.
    single<StoryPropertiesManager> { StoryPropertiesManager(get(), get()) }
}
