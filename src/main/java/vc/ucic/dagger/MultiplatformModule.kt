/*
 * Exposes to a Dagger graph a set of shared multiplatform services that already exist when this
 * module is constructed, and most of its providers hand one of those instances back unchanged. A
 * few providers build objects instead. The analytics, location-settings and user-places remote
 * repositories are created from the configurator and logger that this module binds itself. The
 * interceptor bundle wraps five OkHttp interceptors resolved from the graph, and the paywall
 * initializer forwards to Koin when it is called. Because the module takes constructor arguments,
 * it must be passed to the component's builder or factory before the graph can be created.
 */
package vc.ucic.dagger

import coil3.ImageLoader
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.facebook.CallbackManager
import com.rennomex.core.http.interceptor.NoCacheInterceptor
import com.rennomex.core.http.interceptor.UnauthorisedInterceptor
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.CollectionRepository
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.DiscoveryRepository
import com.rennomex.multiplatform.repository.FollowingRepository
import com.rennomex.multiplatform.repository.InterestRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SearchRepository
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.SurveyRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfig
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
import com.rennomex.multiplatform.repository.remote.InsetRemoteRepository
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.LocationsSettingsRemoteRepository
import com.rennomex.multiplatform.repository.remote.OnboardingRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoriesRemoteRepository
import com.rennomex.multiplatform.repository.remote.StoryOverviewRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPolicyRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.TokenProvider
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.moczul.ok2curl.CurlInterceptor
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.mp.KoinPlatform

/**
 * Each property holds the exact instance that its matching provider returns. The graph therefore
 * shares that object with any other code that already holds it, and replacing a dependency means
 * passing a different instance here rather than editing a provider. The properties are public
 * vals, so code holding the module can also read them directly without going through the graph.
 */
@Module
class MultiplatformModule(
    val httpClientConfigurator: HttpClientConfigurator,
    val httpClientConfig: HttpClientConfig,
    val logger: MultiplatformLogger,
    val imageLoader: ImageLoader,
    val localPreferences: LocalPreferencesRepository,
    val feedSettingsManager: FeedSettingsManager,
    val feedRemoteRepository: FeedRemoteRepository,
    val onboardingRemoteRepository: OnboardingRemoteRepository,
    val userRemoteRepository: UserRemoteRepository,
    val editionFeedsRemoteRepository: EditionFeedsRemoteRepository,
    val storiesRepositoryFactory: StoriesRemoteRepository,
    val storyOverviewRemoteRepository: StoryOverviewRemoteRepository,
    val collectionRepository: CollectionRepository,
    val androidEnvironment: MultiplatformEnvironment,
    val androidCoroutines: MultiplatformCoroutines,
    val cacheManager: CacheManager,
    val sourceRemoteRepository: SourceRemoteRepository,
    val interestRepository: InterestRepository,
    val interestRemoteRepository: InterestRemoteRepository,
    val sourceRepository: SourceRepository,
    val discoveryRepository: DiscoveryRepository,
    val followingRepository: FollowingRepository,
    val userReadsManager: UserReadsManager,
    val userPolicyRemoteRepository: UserPolicyRemoteRepository,
    val searchRepository: SearchRepository,
    val subscriptionManager: SubscriptionManager,
    val purchases: MultiplatformPurchases,
    val backgroundManager: BackgroundManager,
    val insetRemoteRepository: InsetRemoteRepository,
    val platform: Platform,
    val facebookCallbackManager: CallbackManager,
    val tokenProvider: TokenProvider,
    val growthBook: MultiplatformGrowthBook,
    val betaMembership: BetaMembership,
    val pagination: Pagination,
    val colorPreferences: ColorPreferences,
    val surveyRepository: SurveyRepository,
    val alertsRepository: AlertsRepository,
    val storyRepository: StoryRepository,
    val storyPropertiesManager: StoryPropertiesManager,
    val configRepository: ConfigRepository,
    val themeManager: ThemeManager,
    val logoutService: LogoutService,
    val permissionService: PermissionService,
    val locationService: LocationService,
    val multiplatformPostHog: MultiplatformPostHog,
    val landingScreenContentProvider: LandingScreenContentProvider
) {

    // Creates the repository instead of receiving a ready one. Dagger fills both parameters from
    // the graph, where provideConfigurator and provideLogger bind them. The result is therefore
    // wired to the same configurator and logger instances this module was constructed with, and
    // @Singleton keeps it to one repository per component.
    @Provides
    @Singleton
    fun provideAnalytics(
        configurator: HttpClientConfigurator,
        logger: MultiplatformLogger
    ): AnalyticsRemoteRepository {
        return AnalyticsRemoteRepository(
            httpClientConfigurator = configurator,
            logger = logger
        )
    }

    // Like the other providers here that take no arguments, this returns the constructor instance.
    // The scope changes nothing observable, because the property never changes and the same
    // reference comes back every time.
    @Provides
    @Singleton
    fun provideBackgroundManager(): BackgroundManager {
        return backgroundManager
    }

    @Provides
    @Singleton
    fun provideBetaMembership(): BetaMembership {
        return betaMembership
    }

    @Provides
    @Singleton
    fun provideCallbackManager(): CallbackManager {
        return facebookCallbackManager
    }

    // This binding is the configurator that provideAnalytics,
    // provideLocationsSettingsRemoteRepository and providesUserPlacesRepository receive, so a
    // different constructor argument changes the HTTP setup of all three built repositories at
    // once.
    @Provides
    @Singleton
    fun provideConfigurator(): HttpClientConfigurator {
        return httpClientConfigurator
    }

    @Provides
    @Singleton
    fun provideEditionFeedsRemoteRepository(): EditionFeedsRemoteRepository {
        return editionFeedsRemoteRepository
    }

    @Provides
    @Singleton
    fun provideFeedRepository(): FeedRemoteRepository {
        return feedRemoteRepository
    }

    @Provides
    @Singleton
    fun provideFeedSettingsManager(): FeedSettingsManager {
        return feedSettingsManager
    }

    @Provides
    @Singleton
    fun provideHttpClientConfig(): HttpClientConfig {
        return httpClientConfig
    }

    // When a provider in the same component asks for LocalPreferencesRepository, such as the
    // notification tracker provider, it receives this constructor instance.
    @Provides
    @Singleton
    fun provideLocalPreferencesRepository(): LocalPreferencesRepository {
        return localPreferences
    }

    // Built from the configurator alone. Unlike the analytics and user-places repositories, it
    // receives no logger.
    @Provides
    @Singleton
    fun provideLocationsSettingsRemoteRepository(
        configurator: HttpClientConfigurator
    ): LocationsSettingsRemoteRepository {
        return LocationsSettingsRemoteRepository(configurator = configurator)
    }

    // Supplies the logger parameter of provideAnalytics and providesUserPlacesRepository.
    @Provides
    @Singleton
    fun provideLogger(): MultiplatformLogger {
        return logger
    }

    @Provides
    @Singleton
    fun provideMultiplatformCoroutines(): MultiplatformCoroutines {
        return androidCoroutines
    }

    @Provides
    @Singleton
    fun provideMultiplatformEnvironment(): MultiplatformEnvironment {
        return androidEnvironment
    }

    @Provides
    @Singleton
    fun provideMultiplatformGrowthBook(): MultiplatformGrowthBook {
        return growthBook
    }

    // Each interceptor is resolved from other bindings, so all five must be bound in the component
    // or the graph fails to compile.
    @Provides
    @Singleton
    fun provideMultiplatformInterceptors(
        noCacheInterceptor: NoCacheInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        unauthorisedInterceptor: UnauthorisedInterceptor,
        curlInterceptor: CurlInterceptor,
        chuckerInterceptor: ChuckerInterceptor
    ): MultiplatformInterceptors {
        // The anonymous object captures the five injected interceptors, and this object is the
        // only MultiplatformInterceptors the graph hands out.
        return object : MultiplatformInterceptors {
            /**
             * The getter builds a new list on every read, but each list holds the same five
             * objects in the same order: no-cache, logging, unauthorised, curl, then Chucker. If
             * the consumer installs them in list order, moving an entry changes which interceptor
             * sees a request first.
             */
            override val interceptors: List<Any> get() {
                // Typing the list as Interceptor lets the compiler reject any non-OkHttp value.
                // The list is then exposed through the property's List<Any> type, which accepts it
                // because read-only lists are covariant.
                return listOf<Interceptor>(
                    noCacheInterceptor,
                    httpLoggingInterceptor,
                    unauthorisedInterceptor,
                    curlInterceptor,
                    chuckerInterceptor
                )
            }
        }
    }

    @Provides
    @Singleton
    fun provideOnboardingRepository(): OnboardingRemoteRepository {
        return onboardingRemoteRepository
    }

    @Provides
    @Singleton
    fun providePlatform(): Platform {
        return platform
    }

    // The storiesRepositoryFactory property is returned directly as the StoriesRemoteRepository
    // binding, and nothing is created per call.
    @Provides
    @Singleton
    fun provideStoriesRepository(): StoriesRemoteRepository {
        return storiesRepositoryFactory
    }

    @Provides
    @Singleton
    fun provideStoryOverviewRemoteRepository(): StoryOverviewRemoteRepository {
        return storyOverviewRemoteRepository
    }

    @Provides
    @Singleton
    fun provideThemeManager(): ThemeManager {
        return themeManager
    }

    @Provides
    @Singleton
    fun provideTokenProvider(): TokenProvider {
        return tokenProvider
    }

    @Provides
    @Singleton
    fun provideUser(): UserRemoteRepository {
        return userRemoteRepository
    }

    @Provides
    @Singleton
    fun providesAlertsRepository(): AlertsRepository {
        return alertsRepository
    }

    @Provides
    @Singleton
    fun providesCacheManager(): CacheManager {
        return cacheManager
    }

    @Provides
    @Singleton
    fun providesCollectionRepository(): CollectionRepository {
        return collectionRepository
    }

    @Provides
    @Singleton
    fun providesColorPreferences(): ColorPreferences {
        return colorPreferences
    }

    @Provides
    @Singleton
    fun providesConfigRepository(): ConfigRepository {
        return configRepository
    }

    @Provides
    @Singleton
    fun providesDiscoveryRepository(): DiscoveryRepository {
        return discoveryRepository
    }

    @Provides
    @Singleton
    fun providesFollowingRepository(): FollowingRepository {
        return followingRepository
    }

    @Provides
    @Singleton
    fun providesInsetRemoteRepository(): InsetRemoteRepository {
        return insetRemoteRepository
    }

    @Provides
    @Singleton
    fun providesInterestRemoteRepository(): InterestRemoteRepository {
        return interestRemoteRepository
    }

    // Internal visibility would otherwise give this method a module-suffixed JVM name. The
    // annotation states that name explicitly, so the component's generated Java code calls a fixed
    // name.
    @Provides
    @Singleton
    @JvmName("providesInterestRepository\$UCICCore")
    internal fun providesInterestRepository(): InterestRepository {
        return interestRepository
    }

    @Provides
    @Singleton
    fun providesLandingScreenContentProvider(): LandingScreenContentProvider {
        return landingScreenContentProvider
    }

    @Provides
    @Singleton
    fun providesLocationService(): LocationService {
        return locationService
    }

    @Provides
    @Singleton
    fun providesLogoutService(): LogoutService {
        return logoutService
    }

    @Provides
    @Singleton
    fun providesMultiplatformPostHog(): MultiplatformPostHog {
        return multiplatformPostHog
    }

    @Provides
    @Singleton
    fun providesMultiplatformPurchases(): MultiplatformPurchases {
        return purchases
    }

    @Provides
    @Singleton
    fun providesPagination(): Pagination {
        return pagination
    }

    // Defers to the Koin-registered initializer, resolved only when initialize() is called
    @Provides
    @Singleton
    fun providesPaywallInitializer(): PaywallInitializer {
        // The lambda implements PaywallInitializer's single method. The Dagger singleton is
        // therefore this thin wrapper, not the object Koin holds.
        return PaywallInitializer {
            // The Koin lookup runs again on every initialize() call and its result is not kept.
            // Koin must be started, with a PaywallInitializer registered, by the time initialize()
            // runs. Otherwise getKoin() or get() throws at that call, not when the graph is
            // created.
            KoinPlatform.getKoin().get<PaywallInitializer>().initialize()
        }
    }

    @Provides
    @Singleton
    fun providesPermissionService(): PermissionService {
        return permissionService
    }

    @Provides
    @Singleton
    fun providesSearchRepository(): SearchRepository {
        return searchRepository
    }

    @Provides
    @Singleton
    fun providesSourceRemoteRepository(): SourceRemoteRepository {
        return sourceRemoteRepository
    }

    @Provides
    @Singleton
    fun providesStoryPropertiesManager(): StoryPropertiesManager {
        return storyPropertiesManager
    }

    @Provides
    @Singleton
    fun providesStoryRepository(): StoryRepository {
        return storyRepository
    }

    @Provides
    @Singleton
    fun providesStorySourcesRepository(): SourceRepository {
        return sourceRepository
    }

    @Provides
    @Singleton
    fun providesSubscriptionManager(): SubscriptionManager {
        return subscriptionManager
    }

    @Provides
    @Singleton
    fun providesSurveyRepository(): SurveyRepository {
        return surveyRepository
    }

    // Built here like the analytics repository; the logger goes to the parameter named logger.
    @Provides
    @Singleton
    fun providesUserPlacesRepository(
        configurator: HttpClientConfigurator,
        logger: MultiplatformLogger
    ): UserPlacesRemoteRepository {
        // Named arguments keep the mapping explicit: the graph's configurator lands in
        // clientConfigurator, so reordering the constructor's parameters would not silently swap
        // the two values.
        return UserPlacesRemoteRepository(clientConfigurator = configurator, logger = logger)
    }

    @Provides
    @Singleton
    fun providesUserPolicaRemoteRepository(): UserPolicyRemoteRepository {
        return userPolicyRemoteRepository
    }

    @Provides
    @Singleton
    fun providesUserReadsManager(): UserReadsManager {
        return userReadsManager
    }
}
