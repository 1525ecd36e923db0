/*
 * Holds a creator name and two image strings, either of which may be null.
 */
package com.rennomex.multiplatform.ui.domain.story

data class MentionAndOptionLocked(
    val creatorName: String,
    val creatorImage1: String?,
    val creatorImage2: String?
)
