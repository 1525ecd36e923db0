/*
 * Defines the states of a story list as a sealed interface; its texts are StringResource keys
 * resolved when shown, not ready strings as in UiStateLocation.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.ui.domain.storylist.Story
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource

sealed interface UiStateMap {
  data object Loading : UiStateMap

  data class Content(val stories: List<Story>, val hasMore: Boolean) : UiStateMap

  data class Empty(val placeholder: DrawableResource, val text: StringResource) : UiStateMap

  /**
   * Unlike Empty, Error also carries a Configuration.
   */
  data class Error(
    val placeholder: DrawableResource,
    val text: StringResource,
    val subtext: StringResource,
    val configuration: Configuration,
  ) : UiStateMap
}
