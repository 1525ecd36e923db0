/*
 * Describes a story's media item with its size and optional attribution text.
 */
package com.rennomex.multiplatform.ui.domain.story

/**
 * Only imageUrl is var, so it can be replaced after construction.
 */
data class StoryContentMedia(
    var imageUrl: String,
    val optInMedia: Boolean,
    val isPlaceholder: Boolean,
    val width: Int,
    val height: Int,
    val attributionIcon: String?,
    val authorName: String?,
    val attributionUrl: String?,
    val caption: String?,
    val title: String?,
)
