/*
 * StoryLogger implementation whose carousel-navigation callback ignores all four arguments and
 * returns Unit.
 */
package com.rennomex.multiplatform.ui.compose.navigation

import com.rennomex.multiplatform.ui.actions.StoryLogger

object MainNavStoryLogger1 : StoryLogger {
  override fun logBiasCarouselNavigate(
    sourceName: String,
    manual: Boolean,
    type: String,
    style: String,
  ) = Unit
}
