/*
 * Carries one story's breakdown state as a GroundUiItem and supplies that interface's type.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.views.GroundUiItem
import com.rennomex.multiplatform.ui.views.ItemType

/**
 * The bias, factuality and ownership parts are nullable, so a breakdown may omit any of them.
 */
data class StoryBreakdown(
  override val type: ItemType,
  val storyId: String,
  val selected: String,
  val isBlindspot: Boolean,
  val bias: BiasPart?,
  val factuality: FactualityPart?,
  val ownership: OwnershipPart?,
  val showSwitch: Boolean,
  val selectedSort: SortOder,
) : GroundUiItem
