/*
 * Sealed set of states for a feed-order view, covering listed items, an error, an empty result or
 * loading; Empty, unlike Error, has no subtext.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateFeedOrder {
    data class Content(
        val items: List<Any>,
    ) : UiStateFeedOrder()

    /**
     * When config is omitted, getDefaultConfig() is called anew for each Error built.
     */
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val config: Configuration = getDefaultConfig(),
    ) : UiStateFeedOrder()

    data class Empty(
        val placeholder: DrawableResource,
        val text: String,
    ) : UiStateFeedOrder()

    data object Loading : UiStateFeedOrder() {
        override fun toString() = this::class.simpleName ?: "Loading"
    }
}
