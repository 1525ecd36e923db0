package com.rennomex.multiplatform.ui.core

import coil3.ImageLoader
import com.rennomex.multiplatform.ui.Platform

/**
 * [MultiplatformEnvironment] provides the interfaces/services needed by
 * common composables or wrappers around platform code.
 */
interface MultiplatformEnvironment {
    fun getAppPreferences(): AppPreferences
    fun getColorPreferences(): ColorPreferences
    /**
     * This is the only nullable service, so callers must handle an environment without feature
     * flags.
     */
    fun getAppFeatures(): AppFeatures?
    fun getImageLoader(): ImageLoader
    fun getContentGraphicsHelper(): ContentGraphicsHelper
    fun getPlatform(): Platform
}
