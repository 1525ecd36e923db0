/*
 * Value holding one story image, its pixel size and optional attribution text.
 */
package com.rennomex.event.model

/**
 * Only isMediaBlurred is var, so the blur flag can be changed in place.
 */
data class StoryMedia(
    val imageUrl: String,
    val eventId: String,
    val mediaWidth: Int,
    val mediaHeight: Int,
    var isMediaBlurred: Boolean,
    val attributionIcon: String?,
    val authorName: String?,
    val attributionUrl: String?,
    val caption: String?,
    val title: String?,
)
