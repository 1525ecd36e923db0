/*
 * Sealed set of states for a display-settings view; both Content and Error carry a Configuration,
 * so every state except Loading holds one alongside its items or error texts.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateDisplaySettings {
    data class Content(
        val items: List<Any>,
        val configuration: Configuration,
    ) : UiStateDisplaySettings()

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val configuration: Configuration,
    ) : UiStateDisplaySettings()

    data object Loading : UiStateDisplaySettings() {
        override fun toString() = this::class.simpleName ?: "Loading"
    }
}
