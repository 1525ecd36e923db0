/*
 * Wraps the list of ownership categories for a story in one immutable value.
 */
package com.rennomex.multiplatform.ui.domain.story

data class StoryOwnership (
    val categories: List<OwnershipCategory>,
)
