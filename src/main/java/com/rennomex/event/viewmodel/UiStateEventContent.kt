package com.rennomex.event.viewmodel

import androidx.compose.runtime.internal.StabilityInferred

import com.rennomex.multiplatform.ui.domain.story.StoryContentSwitch
import com.rennomex.multiplatform.ui.views.GroundUiItem

/**
 * Represents the UI state of the event content screen.
 *
 * This sealed class describes the different states the screen can be in:
 * - [Loading]: The state when data is being fetched.
 * - [Content]: The state when the event data has been loaded.
 * - [Error]: The state when loading has failed.
 */
@StabilityInferred(parameters = 1)
sealed class UiStateEventContent {
  /**
   * Represents the screen in a loading state.
   */
  data object Loading : UiStateEventContent()

  /**
   * Represents a "content" state that features a list of UI items.
   *
   * @param switch The [StoryContentSwitch] of the content.
   * @param items The list of [GroundUiItem]s to be displayed.
   */
  data class Content(
    val switch: StoryContentSwitch,
    val items: List<GroundUiItem>
  ) : UiStateEventContent()

  /**
   * Represents the screen in an error state, described by
   * a placeholder, a text and a subtext.
   */
  data class Error(
    val placeholder: Int,
    val text: Int,
    val subtext: Int
  ) : UiStateEventContent()
}
