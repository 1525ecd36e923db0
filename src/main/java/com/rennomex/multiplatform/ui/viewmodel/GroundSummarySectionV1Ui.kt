/*
 * Describes one summary section: its id, an optional title, its rich-text paragraphs, its kind, a
 * locked flag and an optional required tier.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.collections.immutable.PersistentList

data class GroundSummarySectionV1Ui(
    val id: String,
    val title: String?,
    val body: PersistentList<GroundRichTextV1Ui>,
    val kind: GroundSummarySectionKind,
    val locked: Boolean,
    val requiredTier: StoryRoomRequiredTier?
)
