/*
 * Defines the search screen's states as a sealed hierarchy. Empty and Error each carry an image
 * plus two strings, and Error also holds a Configuration. Content carries results with a
 * more-pages flag.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateSearch {
    object Loading : UiStateSearch()

    data class Empty(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
    ) : UiStateSearch()

    data class Content(
        val searchResults: List<Any>,
        val hasMore: Boolean,
    ) : UiStateSearch()

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val configuration: Configuration,
    ) : UiStateSearch()
}
