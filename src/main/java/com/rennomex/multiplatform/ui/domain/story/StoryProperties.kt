/*
 * Immutable snapshot of a story's details: links, follow flag, counts and interests.
 */
package com.rennomex.multiplatform.ui.domain.story

import com.rennomex.multiplatform.ui.domain.Interest
import kotlinx.collections.immutable.ImmutableList

/**
 * Interests use ImmutableList, so holders cannot change the list through this type, and no field
 * is nullable.
 */
data class StoryProperties(val id: String,
                           val title: String,
                           val shareUrl: String,
                           val mediaUrl: String,
                           val youFollow: Boolean,
                           val postCount: Int,
                           val biasSourceCount: Int,
                           val interests: ImmutableList<Interest>)
