/*
 * Bundles a titled candidate list into one GroundUiItem record.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * candidates accepts elements of any type, and carouselType and carouselIndex may be omitted,
 * defaulting to an empty string and -1.
 */
data class CandidatesCarousel(
  val carouselId: String,
  override val type: ItemType,
  val title: String,
  val candidates: List<Any>,
  val carouselType: String = "",
  val carouselIndex: Int = -1,
  val segmentedController: Boolean,
  val segment: String,
) : GroundUiItem
