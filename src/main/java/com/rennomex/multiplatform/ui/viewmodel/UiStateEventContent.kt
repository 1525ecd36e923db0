/*
 * Sealed set of states for an event content view: Content pairs a StoryContentSwitch with the
 * GroundUiItem list to show, Error holds a placeholder image and two texts, and Loading holds
 * nothing.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.views.GroundUiItem
import org.jetbrains.compose.resources.DrawableResource

sealed class UiStateEventContent {
    data class Content(
        val switch: StoryContentSwitch,
        val items: List<GroundUiItem>,
    ) : UiStateEventContent()

    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
    ) : UiStateEventContent()

    data object Loading : UiStateEventContent() {
        override fun toString() = this::class.simpleName ?: "Loading"
    }
}
