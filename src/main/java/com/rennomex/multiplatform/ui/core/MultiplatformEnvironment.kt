package com.rennomex.multiplatform.ui.core

import coil3.ImageLoader
import com.rennomex.multiplatform.ui.Platform

/**
 * [MultiplatformEnvironment] provides the interfaces/services needed by
 * common composables or wrappers around platform code.
 */
interface MultiplatformEnvironment {
    val appPreferences: AppPreferences
    val colorPreferences: ColorPreferences
    /**
     * This is the only nullable service, so callers must handle an environment without feature
     * flags.
     */
    val appFeatures: AppFeatures?
    val imageLoader: ImageLoader
    val contentGraphicsHelper: ContentGraphicsHelper
    val platform: Platform
}
