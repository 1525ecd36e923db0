/*
 * Describes one briefing with its stories, read time in minutes and share link.
 */
package com.rennomex.multiplatform.ui.domain.briefing

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Related sections default to empty, and audio to null.
 */
data class Last24Briefing(
    val id: String,
    val title: String,
    val updatedTimeAgo: String?,
    val readTimeMinutes: Int,
    val shareUrl: String,
    val stories: ImmutableList<Last24Story>,
    val relatedStorySections: ImmutableList<Last24RelatedStorySection> = persistentListOf(),
    val audio: Last24Audio? = null,
)
