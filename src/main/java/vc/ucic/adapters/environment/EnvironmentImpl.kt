package vc.ucic.adapters.environment

import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.interactions.UserActionRecorder
import com.rennomex.images.ImageLoader
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.data.endpoints.ApiEndPoint
import vc.ucic.exo.AutoPlayManager
import vc.ucic.navigation.JobLauncher
import vc.ucic.navigation.Navigation
import vc.ucic.storage.EventCategoryStorage

/**
 * The Environment that UIModule builds, over the services it is handed; the API, category
 * storage, action recorder and job launcher come with it but no screen reads them through it.
 */
class EnvironmentImpl(
    private val api: ApiEndPoint,
    override val logger: MultiplatformLogger,
    override val preferences: Preferences,
    override val navigation: Navigation,
    private val categoryStorage: EventCategoryStorage,
    override val featureStorage: PaidFeatureStorage,
    private val userActionRecorder: UserActionRecorder,
    private val jobLauncher: JobLauncher,
    override val graphicsContentHelper: GraphicsContentHelper,
    override val imageLoader: ImageLoader,
    override val colorPreferences: ColorPreferences,
    override val autoPlayManager: AutoPlayManager,
) : Environment
