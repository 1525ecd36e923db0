/*
 * Detail model listing perspective cards, with the selected position id, a starting index, a lock
 * flag and an optional required tier.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class PerspectiveDetailV1Ui(
  val title: String,
  val framing: String?,
  val totalSources: Long,
  val cards: PersistentList<PerspectiveCardV1Ui>,
  val selectedPositionId: String,
  val initialIndex: Int,
  val locked: Boolean,
  val requiredTier: StoryRoomRequiredTier?,
)
