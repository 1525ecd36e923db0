/*
 * Builds the app's application-scoped services for Dagger. Three service interfaces are built with
 * Retrofit on `config.endpoint` and the `@ForApi` OkHttp client. The analytics API, preferences
 * and coroutine scope go into the three in-app message listeners. `GroundLifeCycle` gets storage,
 * cache, background and push-token pieces plus the tracker this module holds. Objects passed to
 * the constructor are handed out as they are. The location manager is fetched from Koin rather
 * than built here.
 */
package vc.ucic.dagger

import android.app.Application
import android.content.Context

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.core.tracking.SmartLookTracker
import com.rennomex.core.ui.listener.LifeCycleCleanupManager
import com.rennomex.home.api.BlindspotApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.injection.scope.ApplicationScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.RemovalRepository
import com.rennomex.multiplatform.repository.RemovalRepositoryImpl
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.StoryFeedDAO
import com.rennomex.multiplatform.repository.dao.StoryOverviewDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.BackgroundManager
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.pagination.PaginationManager
import com.rennomex.multiplatform.repository.remote.InterestRemoteRepository
import com.rennomex.multiplatform.repository.remote.SourceRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.profile.repository.api.ProfilesApi

import dagger.Module
import dagger.Provides

import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import vc.ucic.DeepLinkLauncher
import vc.ucic.inapp.GroundInAppMessageClickListener
import vc.ucic.inapp.GroundInAppMessageDismissListener
import vc.ucic.inapp.GroundInAppMessageImpressionListener
import vc.ucic.inapp.api.InAppAnalyticsApi
import vc.ucic.jobs.PushTokenSync
import vc.ucic.lifecycle.GroundLifeCycle
import vc.ucic.review.ReviewManagerHelper
import vc.ucic.uciccore.R
import vc.ucic.widget.GroundWidgetRepository

/**
 * All three constructor values are built outside the graph. The widget repository and deep-link
 * launcher are exposed as bindings, while `smartLookTracker` is not a binding and is only passed
 * into `GroundLifeCycle`.
 */
@Module
class ApplicationModule(
    private val widgetRepository: GroundWidgetRepository,
    private val smartLookTracker: SmartLookTracker,
    private val deepLinkLauncher: DeepLinkLauncher
) {
    @ApplicationScope
    @Provides
    fun provideAnalyticsApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
        factory: GsonConverterFactory
    ): InAppAnalyticsApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(InAppAnalyticsApi::class.java)

    @ApplicationScope
    @Provides
    fun provideProfilesApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
        factory: GsonConverterFactory
    ): ProfilesApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(factory)
            .client(okHttpClient)
            .build()
            .create(ProfilesApi::class.java)

    /**
     * Only wires the three dependencies into `ReviewManagerHelper` by name. The context is the
     * application one, so the helper does not hold an activity.
     */
    @ApplicationScope
    @Provides
    fun provideReviewManagerHelper(
        @ForApplication context: Context,
        preferences: Preferences,
        logger: MultiplatformLogger
    ): ReviewManagerHelper =
        ReviewManagerHelper(
            context = context,
            logger = logger,
            preferences = preferences
        )

    /**
     * Unlike the two providers above, this one builds a new default `GsonConverterFactory` instead
     * of taking the injected one. Any Gson settings on the shared factory do not reach
     * `BlindspotApi` parsing.
     */
    @ApplicationScope
    @Provides
    fun providesBlindspotApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient
    ): BlindspotApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(BlindspotApi::class.java)

    /**
     * Returns the launcher given to the constructor, so every injection gets that same object.
     */
    @ApplicationScope
    @Provides
    fun providesDeepLinkLauncher(): DeepLinkLauncher =
        deepLinkLauncher

    /**
     * The click, dismiss and impression listeners take identical inputs. Within one component they
     * share the single scoped `InAppAnalyticsApi`, `Preferences` and scope provider.
     */
    @ApplicationScope
    @Provides
    fun providesGroundInAppMessageClickListener(
        api: InAppAnalyticsApi,
        preferences: Preferences,
        coroutineScopeProvider: CoroutineScopeProvider
    ): GroundInAppMessageClickListener =
        GroundInAppMessageClickListener(api, preferences, coroutineScopeProvider)

    @ApplicationScope
    @Provides
    fun providesGroundInAppMessageDismissListener(
        api: InAppAnalyticsApi,
        preferences: Preferences,
        coroutineScopeProvider: CoroutineScopeProvider
    ): GroundInAppMessageDismissListener =
        GroundInAppMessageDismissListener(api, preferences, coroutineScopeProvider)

    @ApplicationScope
    @Provides
    fun providesGroundInAppMessageImpressionListener(
        api: InAppAnalyticsApi,
        preferences: Preferences,
        coroutineScopeProvider: CoroutineScopeProvider
    ): GroundInAppMessageImpressionListener =
        GroundInAppMessageImpressionListener(api, preferences, coroutineScopeProvider)

    /**
     * Ten of the eleven inputs come from the graph, and `smartLookTracker` is read from this
     * module's field instead. `PushTokenSync` is one of those graph inputs, so building the
     * lifecycle also needs `R.string.fcmid` and `UserRemoteRepository` through
     * `providesPushTokenSync`.
     */
    @ApplicationScope
    @Provides
    fun providesGroundLifeCycle(
        @ForApplication context: Context,
        preferences: LocalPreferencesRepository,
        paginationManager: PaginationManager,
        storyFeedDAO: StoryFeedDAO,
        storyOverviewDAO: StoryOverviewDAO,
        paidFeatureStorage: PaidFeatureStorage,
        cleanupManager: LifeCycleCleanupManager,
        cacheManager: CacheManager,
        backgroundManager: BackgroundManager,
        multiplatformCoroutines: MultiplatformCoroutines,
        pushTokenSync: PushTokenSync
    ): GroundLifeCycle =
        GroundLifeCycle(
            context = context,
            preferences = preferences,
            paginationManager = paginationManager,
            storyFeedDao = storyFeedDAO,
            storyOverviewDao = storyOverviewDAO,
            paidFeatureStorage = paidFeatureStorage,
            cacheManager = cacheManager,
            lifeCycleCleanupManager = cleanupManager,
            smartLookTracker = smartLookTracker,
            backgroundManager = backgroundManager,
            multiplatformCoroutines = multiplatformCoroutines,
            pushTokenSync = pushTokenSync
        )

    /**
     * None of the five parameters are used in the body. Dagger still has to be able to supply
     * them, so they stay required bindings for this provider. `KoinJavaComponent.get` fails if
     * Koin has not started or has no `GroundLocationManager` definition. Koin must therefore be
     * running before anything in this component first asks for a location manager.
     */
    @ApplicationScope
    @Provides
    fun providesGroundLocationManager(
        application: Application,
        localPreferencesRepository: LocalPreferencesRepository,
        userPlacesRemoteRepository: UserPlacesRemoteRepository,
        userRemoteRepository: UserRemoteRepository,
        coroutineScopeProvider: CoroutineScopeProvider
    ): GroundLocationManager =
        // The one location manager is Koin's AndroidGroundLocationManager, so Dagger hands on that
        // instance rather than starting a second location sync.
        KoinJavaComponent.get(GroundLocationManager::class.java)

    /**
     * Hands out the repository passed to the constructor, so every injection gets that same
     * object.
     */
    @ApplicationScope
    @Provides
    fun providesGroundWidgetRepository(): GroundWidgetRepository =
        widgetRepository

    /**
     * The context is used only to read the preference key from the string resource.
     * `registerToken` is a function reference bound to this particular `UserRemoteRepository`, so
     * registering a token calls `resumeUser` on it.
     */
    @ApplicationScope
    @Provides
    fun providesPushTokenSync(
        @ForApplication context: Context,
        preferences: Preferences,
        userRemoteRepository: UserRemoteRepository
    ): PushTokenSync =
        PushTokenSync(
            preferences = preferences,
            registerToken = userRemoteRepository::resumeUser,
            tokenPreferenceKey = context.getString(R.string.fcmid)
        )

    /**
     * Binds the `RemovalRepository` interface to `RemovalRepositoryImpl`, built over the source
     * and interest remote repositories.
     */
    @ApplicationScope
    @Provides
    fun providesRemovalRepository(
        sourceRemoteRepository: SourceRemoteRepository,
        interestRemoteRepository: InterestRemoteRepository
    ): RemovalRepository =
        RemovalRepositoryImpl(
            sourceRemoteRepository = sourceRemoteRepository,
            interestRemoteRepository = interestRemoteRepository
        )
}
