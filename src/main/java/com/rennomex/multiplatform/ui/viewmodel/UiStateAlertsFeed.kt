/*
 * Models the alerts feed screen as a sealed set of four states, so a `when` over it must handle
 * loading, error, empty and content.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.extensions.getDefaultConfig
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateAlertsFeed {
    data object Loading : UiStateAlertsFeed()

    /**
     * When no config is passed, getDefaultConfig() supplies it at construction.
     */
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val config: Configuration = getDefaultConfig(),
    ) : UiStateAlertsFeed()

    data object Empty : UiStateAlertsFeed()

    /**
     * Stories are typed as Any, so readers must check each item's type.
     */
    data class Content(
        val stories: ImmutableList<Any>,
        val hasMore: Boolean,
    ) : UiStateAlertsFeed()
}
