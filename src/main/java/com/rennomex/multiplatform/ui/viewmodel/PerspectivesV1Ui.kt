/*
 * Display data for a perspectives section: title, optional framing, total source count, cards, and
 * a locked flag with an optional required tier.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class PerspectivesV1Ui(
    val title: String,
    val framing: String?,
    val totalSources: Long,
    val cards: PersistentList<PerspectiveCardV1Ui>,
    val locked: Boolean,
    val requiredTier: StoryRoomRequiredTier?,
)
