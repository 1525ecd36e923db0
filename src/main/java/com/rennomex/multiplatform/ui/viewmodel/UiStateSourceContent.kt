/*
 * Models the states of a source screen as a sealed hierarchy: loaded content, an error with a
 * placeholder image and two text lines, or loading.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.source.Source
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateSourceContent {
    data class Content(
        val source: Source,
        val selectedIndex: Int,
        val request: SourceScreenRequest,
        val items: ImmutableList<Source>,
        val currentUrl: String,
        val canTranslate: Boolean,
        val showingOriginal: Boolean,
        val shareDetails: SourceShareDetails
    ): UiStateSourceContent()

    data class Error(
        val placeholder: DrawableResource, val text: String, val subtext: String
    ): UiStateSourceContent()

    /**
     * Loading is a data object, so it has one shared instance and any two Loading states are
     * equal.
     */
    data object Loading: UiStateSourceContent()
}
