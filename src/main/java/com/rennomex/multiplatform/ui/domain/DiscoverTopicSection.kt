/*
 * Immutable record pairing a topic section's id and title with its list of Interest values.
 */
package com.rennomex.multiplatform.ui.domain

data class DiscoverTopicSection(
  val id: String,
  val title: String,
  val interests: List<Interest>,
)
