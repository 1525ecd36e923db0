/*
 * StoryLogger implementation that discards every carousel-navigation event, returning Unit without
 * using its arguments.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import com.rennomex.multiplatform.ui.actions.StoryLogger

object MainNavStoryLogger2 : StoryLogger {
  override fun logBiasCarouselNavigate(
    sourceName: String,
    manual: Boolean,
    type: String,
    style: String,
  ) = Unit
}
