/*
 * Targets a feed section can open: a section or collection by id, or top feed details.
 */
package com.rennomex.multiplatform.ui.compose.screens

sealed interface UnifiedFeedDestination {
  data class Section(
    val sectionId: String,
  ) : UnifiedFeedDestination

  data class Collection(
    val collectionId: String,
  ) : UnifiedFeedDestination

  data object TopFeedDetails : UnifiedFeedDestination
}
