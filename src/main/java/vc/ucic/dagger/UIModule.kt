/*
 * Supplies the UI layer's shared services as one-per-component singletons, built from other
 * bindings that Dagger orders by dependency, not by where they appear here. One
 * GraphicsContentHelper feeds the content graphics helper, the image loader and the Environment,
 * and PaidFeatureStorage feeds both AppFeatures and the Environment. The video chain runs from the
 * @ForVideos OkHttpClient through ExoPlayerNewWrapper into AutoPlayManager, which the Environment
 * then holds.
 */
package vc.ucic.dagger

import android.content.Context

import com.rennomex.core.api.Config
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.interactions.UserActionRecorder
import com.rennomex.core.ui.listener.LifeCycleCleanupManager
import com.rennomex.images.ImageLoader
import com.rennomex.images.ImageLoaderImpl
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.injection.annotation.ForVideos
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.AppFeatures
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.repository.multiplatform.MultiplatformAppFeatures
import com.rennomex.repository.multiplatform.MultiplatformContentGraphicsHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import vc.ucic.adapters.environment.Environment
import vc.ucic.adapters.environment.EnvironmentImpl
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.exo.AutoPlayManager
import vc.ucic.exo.ExoPlayerNewWrapper
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.storage.EventCategoryStorage

@Module
class UIModule {
    /**
     * Singleton, so the Environment captures these twelve dependencies once for the life of the
     * component; later rebinding will not reach it.
     */
    @Singleton
    @Provides
    fun providesEnvironment(
        api: ApiEndPoint,
        logger: MultiplatformLogger,
        preferences: Preferences,
        navigation: Navigation,
        categoryStorage: EventCategoryStorage,
        paidFeatureStorage: PaidFeatureStorage,
        userActionRecorder: UserActionRecorder,
        jobLauncher: JobLauncher,
        graphicsContentHelper: GraphicsContentHelper,
        imageLoader: ImageLoader,
        colorPreferences: ColorPreferences,
        autoPlayManager: AutoPlayManager
    ): Environment {
        return EnvironmentImpl(
            api,
            logger,
            preferences,
            navigation,
            categoryStorage,
            paidFeatureStorage,
            userActionRecorder,
            jobLauncher,
            graphicsContentHelper,
            imageLoader,
            colorPreferences,
            autoPlayManager
        )
    }

    @Singleton
    @Provides
    fun providesContentGraphicsHelper(helper: GraphicsContentHelper): ContentGraphicsHelper {
        // Wraps the singleton GraphicsContentHelper, so the multiplatform interface and direct
        // users of the helper share the same instance.
        return MultiplatformContentGraphicsHelper(helper)
    }

    @Singleton
    @Provides
    fun providesImageLoader(
        @ForApplication context: Context,
        preferences: Preferences,
        graphicsContentHelper: GraphicsContentHelper
    ): ImageLoader {
        // Gets the same Preferences and GraphicsContentHelper singletons that the Environment
        // receives, so both read one configuration.
        return ImageLoaderImpl(context, preferences, graphicsContentHelper)
    }

    @Singleton
    @Provides
    fun providesAppFeatures(paidFeatureStorage: PaidFeatureStorage): AppFeatures {
        // Reads from the same PaidFeatureStorage singleton that is also passed to the Environment.
        return MultiplatformAppFeatures(paidFeatureStorage)
    }

    @Singleton
    @Provides
    fun providesGraphicsContentHelper(): GraphicsContentHelper {
        // Has no inputs; as a singleton it is the single helper behind ContentGraphicsHelper,
        // ImageLoader and Environment.
        return GraphicsContentHelper()
    }

    @Singleton
    @Provides
    fun providesLifeCycleCleanupManager(): LifeCycleCleanupManager {
        // Nothing in this module consumes it; every class that injects it shares this single
        // instance.
        return LifeCycleCleanupManager()
    }

    @Singleton
    @Provides
    @ForVideos
    @JvmName("providesExoPlayerNewWrapper\$UCICCore_release")
    internal fun providesExoPlayerNewWrapper(
        preferences: com.rennomex.core.preferences.Preferences,
        config: Config,
        @ForVideos okHttpClient: OkHttpClient
    ): ExoPlayerNewWrapper = ExoPlayerNewWrapper(preferences, config, okHttpClient)

    /**
     * One manager per component, so every autoplaying list shares the one video player.
     */
    @Singleton
    @Provides
    @JvmName("providesAutoPlayManager\$UCICCore_release")
    internal fun providesAutoPlayManager(@ForVideos exoPlayerNewWrapper: ExoPlayerNewWrapper): AutoPlayManager =
        AutoPlayManager(exoPlayerNewWrapper)
}
