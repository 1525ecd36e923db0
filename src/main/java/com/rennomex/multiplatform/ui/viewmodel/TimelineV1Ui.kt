package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

/**
 * Render model for Timeline subtype.
 */
data class TimelineV1Ui(
  val items: PersistentList<TimelineItemV1Ui>,
  val locked: Boolean,
  val requiredTier: StoryRoomRequiredTier?,
)
