/*
 * Immutable value holding a story's id, title, links, follow flag, post and source counts, and
 * interests.
 */
package com.rennomex.event.domain

import com.rennomex.multiplatform.ui.domain.Interest

data class StoryProperties(
    val id: String,
    val title: String,
    val shareUrl: String,
    val mediaUrl: String,
    val youFollow: Boolean,
    val postCount: Int,
    val biasSourceCount: Int,
    val interests: List<Interest>,
)
