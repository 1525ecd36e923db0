package vc.ucic.adapters.environment

import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.images.ImageLoader
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.exo.AutoPlayManager
import vc.ucic.navigation.Navigation

/**
 * The app-wide services that the view-based screens, adapters and delegates are handed in one
 * object (one singleton per component, see UIModule.providesEnvironment).
 */
interface Environment {
    val logger: MultiplatformLogger
    val preferences: Preferences
    val navigation: Navigation
    val featureStorage: PaidFeatureStorage
    val graphicsContentHelper: GraphicsContentHelper
    val imageLoader: ImageLoader
    val colorPreferences: ColorPreferences
    val autoPlayManager: AutoPlayManager
}
