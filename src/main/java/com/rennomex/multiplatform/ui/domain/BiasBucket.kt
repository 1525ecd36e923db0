package com.rennomex.multiplatform.ui.domain

/**
 * One bias category of a story's coverage; percent and sourceCount describe this category,
 * totalSourceCount all sources, so percent is not recomputed here.
 */
data class BiasBucket(
  // Indicates the type of bias
  val label: String,
  val description: String,
  val labelIcon: String,
  // Indicates the unique id of the story
  val eventId: String,
  val sourceId: String,
  val interestId: String,
  // Story texts
  val title: String,
  val date: String,
  val location: String,
  val tier: String,
  val storyLocation: String,
  val storyDate: String,
  // Source information
  val sourceIcon: String,
  val sourceName: String,
  val sourcesIcons: List<String>,
  /** Represents what percent of all sources are within this Bias category. */
  val percent: Int,
  // Coverage count
  val sourceCount: Int,
  /** The total number of sources. */
  val totalSourceCount: Int,
  // Country
  val country: String,
  val countryIcon: String,
)
