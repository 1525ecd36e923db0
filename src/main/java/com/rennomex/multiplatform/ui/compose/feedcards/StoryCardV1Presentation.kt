package com.rennomex.multiplatform.ui.compose.feedcards

/** Layout variant for shared story card drawing. */
enum class StoryCardV1Presentation {
  /**
   * Standard card layout used when no special variant applies.
   */
  DEFAULT,
  /**
   * Layout used for items in the trending carousel.
   */
  TRENDING_CAROUSEL,
}
