/*
 * Dagger component that builds the app-wide object graph from the listed modules and exposes it in
 * two ways: through no-argument provision methods and through inject methods. A provision method
 * returns whatever binding the modules supply for its return type, plus its qualifier where it has
 * one. An inject method fills the @Inject members of an instance that Android has already created.
 * Because the component is @Singleton, each @Singleton binding in a module is built once per
 * component instance and then shared by every caller; the Room database and DAOs in DBModule are
 * examples. DBModule has no no-argument constructor, so an instance of it must be passed in when
 * the component is built.
 */
package vc.ucic.dagger

import android.app.Application
import android.content.Context

import com.example.core.coroutine.CoroutineContextProvider
import com.example.core.coroutine.CoroutineScopeProvider
import com.example.core.coroutine.dagger.CoroutinesModule
import com.facebook.CallbackManager
import com.rennomex.core.api.Config
import com.rennomex.core.http.CacheModule
import com.rennomex.core.http.CoreHttpModule
import com.rennomex.core.http.InterceptorHttpModule
import com.rennomex.core.http.JsonModule
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.dagger.UserActionsModule
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.interactions.UserActionRecorder
import com.rennomex.core.ui.listener.LifeCycleCleanupManager
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApiWithoutCache
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.injection.annotation.ForImages
import com.rennomex.injection.annotation.ForVideos
import vc.ucic.exo.AutoPlayManager
import vc.ucic.exo.ExoPlayerNewWrapper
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
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.dao.CarouselObjectDAO
import com.rennomex.multiplatform.repository.dao.InterestObjectDAO
import com.rennomex.multiplatform.repository.dao.SearchObjectDAO
import com.rennomex.multiplatform.repository.dao.SourceDAO
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.FeedSettingsManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.repository.manager.StoryPropertiesManager
import com.rennomex.multiplatform.repository.manager.SubscriptionManager
import com.rennomex.multiplatform.repository.manager.UserReadsManager
import com.rennomex.multiplatform.repository.pagination.Pagination
import com.rennomex.multiplatform.repository.pagination.PaginationManager
import com.rennomex.multiplatform.repository.remote.AnalyticsRemoteRepository
import com.rennomex.multiplatform.repository.remote.EditionFeedsRemoteRepository
import com.rennomex.multiplatform.repository.remote.FeedRemoteRepository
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
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.location.LocationService
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.SocialLoginService
import com.rennomex.multiplatform.ui.login.TokenProvider
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases
import com.rennomex.multiplatform.ui.dornetia.PaywallInitializer
import com.rennomex.multiplatform.ui.theme.ThemeManager
import com.rennomex.multiplatform.ui.utils.StringProvider
import com.rennomex.repository.dao.EventCommentsDAO
import com.rennomex.repository.dao.EventObjectDAO

import dagger.Component

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.converter.gson.GsonConverterFactory

import vc.ucic.adapters.environment.Environment
import vc.ucic.data.dao.GroundDataBase
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.data.providers.LoginProvider
import vc.ucic.helper.NotificationTracker
import vc.ucic.jobs.DownloadStatusJob
import vc.ucic.jobs.GeoSingleUpdateJob
import vc.ucic.jobs.MediaErrorStatusJob
import vc.ucic.jobs.ReloginJob
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.receiver.ActionsNotificationsReceiver
import vc.ucic.receiver.DismissNotificationsReceiver
import vc.ucic.storage.EventCategoryStorage
import vc.ucic.subviews.permissions.LocationPermissionDialog
import vc.ucic.subviews.permissions.PermissionDialog

@Singleton
@Component(
    modules = [ContextModule::class,
        PreferencesModule::class,
        com.rennomex.core.preferences.di.PreferencesModule::class,
        ConfigurationModule::class,
        StorageModule::class,
        NotificationModule::class,
        NavigationModule::class,
        UIModule::class,
        DBModule::class,
        CoreHttpModule::class,
        CacheModule::class,
        InterceptorHttpModule::class,
        ApiModule::class,
        CoroutinesModule::class,
        JsonModule::class,
        SecurityModule::class,
        UserActionsModule::class,
        StringProviderModule::class,
        LoginModule::class,
        MultiplatformModule::class
    ]
)

/**
 * Dagger matches each method by return type and qualifier only, never by its name. A method whose
 * type has no binding in the modules fails at compile time. So do two unqualified bindings of the
 * same type.
 */
interface CoreComponent {

    // Composes
    fun providesMultiplatformEnvironment() : MultiplatformEnvironment
    /**
     * ContentGraphicsHelper and the GraphicsContentHelper at 233 are separate types from different
     * packages, and each needs its own binding.
     */
    fun providesContentGraphicsHelper() : ContentGraphicsHelper
    fun providesThemeManager() : ThemeManager
    fun providesLocationService() : LocationService


    // Persistence
    fun provideDB(): GroundDataBase

    // Repositories & helpers

    fun providseFeedRemoteRepository() : FeedRemoteRepository
    /**
     * FeedRemoteRepository and EditionFeedsRemoteRepository are distinct types; exposing one does
     * not expose the other.
     */
    fun providesEditionFeedsRemoteRepository() : EditionFeedsRemoteRepository

    /**
     * DBModule constructs these two DAOs directly instead of reading them from its DaoProvider.
     */
    fun providesEventCommentsObjectDAO() : EventCommentsDAO
    fun providesEventObjectDAO() : EventObjectDAO
    fun providesUserRemoteRepository() : UserRemoteRepository
    fun providesLifeCycleCleanupManager() : LifeCycleCleanupManager
    fun providesUserPlacesRemoteRepository() : UserPlacesRemoteRepository
    fun providesAnalyticsRepository() : AnalyticsRemoteRepository
    fun providesStoriesRemoteRepository() : StoriesRemoteRepository
    fun providesStoryOverviewRemoteRepository() : StoryOverviewRemoteRepository
    fun provideUserActionRecorder(): UserActionRecorder
    fun providesOnboardingRemoteRepository() : OnboardingRemoteRepository
    fun providesInterestRemoteRepository() : InterestRemoteRepository
    fun providesSourceRemoteRepository() : SourceRemoteRepository
    fun providesUserPolicy() : UserPolicyRemoteRepository
    fun providesLocationsSettingsRemoteRepository() : LocationsSettingsRemoteRepository

    /**
     * MultiplatformCoroutines is a separate type from the CoroutineContextProvider and
     * CoroutineScopeProvider exposed at 217 and 218, and each has its own binding.
     */
    fun providesMultiplatformCoroutines() : MultiplatformCoroutines

    // Managers
    fun providesFeedSettingsManager()  : FeedSettingsManager
    fun providesSecurityKeyProvider() : SecurityKeyProvider
    fun providesCacheManager() : CacheManager
    fun providesBackgroundManager() : BackgroundManager
    fun providesSubscriptionManager() : SubscriptionManager
    fun providesStoryPropertiesManager() : StoryPropertiesManager
    fun providesUserReadsManager() : UserReadsManager
    fun providePaidFeatureStorage() : PaidFeatureStorage

    fun provideNavigation(): Navigation

    /** The one video player (and its autoplay manager) that lists and the full-screen player share. */
    @ForVideos
    fun providesExoPlayerNewWrapper(): ExoPlayerNewWrapper
    fun providesAutoPlayManager(): AutoPlayManager
    fun provideJobLauncher(): JobLauncher
    fun provideNotificationTracker(): NotificationTracker
    fun provideUserItemSelector(): ItemSelector

    fun provideConfig(): Config
    fun providesEnvironment(): Environment
    fun providesStringProvider(): StringProvider
    fun providePlatform(): Platform

    fun inject(job: DownloadStatusJob)
    fun inject(job: GeoSingleUpdateJob)
    fun inject(job: MediaErrorStatusJob)
    fun inject(job: ReloginJob)
    fun inject(receiver: ActionsNotificationsReceiver)
    fun inject(receiver: DismissNotificationsReceiver)
    fun inject(dialog: LocationPermissionDialog)
    fun inject(dialog: PermissionDialog)

    fun provideApiEndPoint(): ApiEndPoint
    fun provideUpdateApi(): UpdateApi

    fun providesCoroutineContextProvider(): CoroutineContextProvider
    fun providesCoroutineScopeProvider(): CoroutineScopeProvider
    fun providesPaginationManager(): PaginationManager
    fun providesPagination(): Pagination
    fun providesSearchRepository(): SearchRepository
    fun providesAlertsRepository(): AlertsRepository
    fun providesConfigRepository(): ConfigRepository
    fun providesStorySourcesRepository(): SourceRepository
    fun providesStoryRepository(): StoryRepository
    fun providesFollowingRepository(): FollowingRepository
    fun providesDiscoveryRepository(): DiscoveryRepository
    fun providesInterestRepository(): InterestRepository
    fun providesCollectionRepository(): CollectionRepository
    fun providesSurveyRepository(): SurveyRepository

    fun provideEventCategoryStorage(): EventCategoryStorage
    fun providesGraphicContentHelper(): GraphicsContentHelper
    fun provideApplication(): Application
    fun provideTokenProvider(): TokenProvider
    fun provideLoginProvider(): LoginProvider
    fun provideLogout(): LogoutService
    fun provideEmailLoginService(): EmailLoginService
    fun provideGuestLoginService(): GuestLoginService
    fun provideSocialLoginService(): SocialLoginService

    /**
     * DBModule creates SearchObjectDAO itself. The DAOs from here to 255 that DBModule reads from
     * its DaoProvider are captured on first request and then returned unchanged.
     */
    fun providesSearchObjectDAO(): SearchObjectDAO

    fun providesAlertsDAO(): AlertsDAO

    fun providesCarouselObjectDAO(): CarouselObjectDAO

    fun providesInterestObjectDAO(): InterestObjectDAO


    fun providesStoryObjectDAO(): StoryOverviewDAO

    fun providesStorySourceObjectDAO(): SourceDAO

    /**
     * Dagger links this method to DBModule's StoryFeedDAO provider by return type alone; the name
     * plays no part in the match.
     */
    fun providesLeanEventDAO(): StoryFeedDAO
    /**
     * Preferences and AppPreferences are two types with separate bindings.
     */
    fun providePreferences() :Preferences
    fun provideAppPreferences() :AppPreferences


    @ForApplication
    fun provideContext(): Context

    /**
     * The three OkHttpClient methods here, plus the one at 281, differ only by qualifier. A
     * consumer gets a given client only by using the same qualifier annotation, and an unqualified
     * OkHttpClient request matches none of them.
     */
    @ForApi
    fun providesHttpClientForApi(): OkHttpClient

    @ForVideos
    fun providesHttpClientForVideos(): OkHttpClient

    @ForImages
    fun providesHttpClientForImages(): OkHttpClient

    fun provideCallbackManager(): CallbackManager

    fun providesGsonConverterFactory(): GsonConverterFactory

    /**
     * HttpClientConfig and HttpClientConfigurator at 278 are distinct types, and each must be
     * bound separately.
     */
    fun providesHttpClientConfig(): HttpClientConfig

    fun providesHttpClientConfigurator(): HttpClientConfigurator


    @ForApiWithoutCache
    fun providesHttpClientForApiWithoutCache(): OkHttpClient

    fun providesMultiplatformPurchases() : MultiplatformPurchases

    fun providesMultiplatformPosthog() : MultiplatformPostHog

    fun providesMultiplatGrowthBook(): MultiplatformGrowthBook

    fun providesPermissionService() : PermissionService

    fun providesPaywallInitializer(): PaywallInitializer

    fun providseMultiplatformLogger(): MultiplatformLogger

    fun providesBetaMembership(): BetaMembership

    fun providesLandingScreenContentProvider(): LandingScreenContentProvider

    /**
     * Like every method above, this only exposes an existing binding. Removing it breaks callers
     * that read the type from this component, but it does not affect injection inside the graph.
     */
    fun providesLocalPreferencesRepository(): LocalPreferencesRepository


}
