/*
 * Implements MultiplatformEnvironment for Android as a plain holder: each of the six dependencies
 * given to the constructor is stored and returned through the matching override, and nothing is
 * built or cached here.
 */
package com.rennomex.multiplatform.ui.preferences

import coil3.ImageLoader

import com.rennomex.multiplatform.ui.Platform
import com.rennomex.multiplatform.ui.core.AppFeatures
import com.rennomex.multiplatform.ui.core.AppPreferences
import com.rennomex.multiplatform.ui.core.ColorPreferences
import com.rennomex.multiplatform.ui.core.ContentGraphicsHelper
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment

/**
 * Being internal, it can only be built inside this module, and other modules reach it only through
 * the MultiplatformEnvironment interface.
 */
internal class AndroidMultiplatformEnvironment(
    override val colorPreferences: ColorPreferences,
    override val appPreferences: AppPreferences,
    override val appFeatures: AppFeatures,
    override val contentGraphicsHelper: ContentGraphicsHelper,
    override val imageLoader: ImageLoader,
    override val platform: Platform,
) : MultiplatformEnvironment
