/*
 * Describes a story's media item with size, flags and optional attribution; only imageUrl is
 * mutable.
 */
package com.rennomex.event.domain

data class StoryMedia(
    var imageUrl: String,
    val optInMedia: Boolean,
    val isPlaceholder: Boolean,
    val width: Int,
    val height: Int,
    val attributionIcon: String?,
    val authorName: String?,
    val attributionUrl: String?,
    val caption: String?,
    val title: String?
)
