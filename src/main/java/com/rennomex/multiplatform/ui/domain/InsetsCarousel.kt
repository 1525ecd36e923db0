/*
 * Immutable list item that holds a titled carousel of untyped insets, usable wherever a
 * GroundUiItem is expected.
 */
package com.rennomex.multiplatform.ui.domain

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * When the caller gives no value, carouselType is an empty string and carouselIndex is -1.
 */
data class InsetsCarousel(
  val carouselId: String,
  override val type: ItemType,
  val title: String,
  val insets: List<Any>,
  val carouselType: String = "",
  val carouselIndex: Int = -1
) : GroundUiItem
