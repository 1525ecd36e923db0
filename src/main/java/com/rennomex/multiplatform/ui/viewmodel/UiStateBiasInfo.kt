/*
 * Sealed UI state with three cases: loading, content with an optional section and a configuration,
 * or an error with an image and two texts.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateBiasInfo {

    data object Loading : UiStateBiasInfo()

    data class Content(
        val section: String? = null,
        val configuration: Configuration
    ) : UiStateBiasInfo()

    /**
     * Configuration defaults to getDefaultConfig(), so an error can be shown before any
     * configuration has been loaded.
     */
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val configuration: Configuration = getDefaultConfig()
    ) : UiStateBiasInfo()

}
