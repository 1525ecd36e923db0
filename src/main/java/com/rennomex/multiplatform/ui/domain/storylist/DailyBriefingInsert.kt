/*
 * Titled carousel entry with an immutable list of events of any type; carouselIndex is -1 unless a
 * position is passed.
 */
package com.rennomex.multiplatform.ui.domain.storylist

import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType
import kotlinx.collections.immutable.ImmutableList

data class DailyBriefingInsert(
  override val type: ItemType,
  val carouselId: String,
  val title: String,
  val subTitle: String,
  val events: ImmutableList<Any>,
  val carouselIndex: Int = -1,
) : GroundUiItem
