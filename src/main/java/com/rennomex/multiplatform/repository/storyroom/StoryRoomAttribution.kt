/*
 * Holds attribution details: an icon and author name that are required, and a URL, caption and
 * title that may be null.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomAttribution(
    val attributionIcon: String,
    val authorName: String,
    val attributionUrl: String?,
    val caption: String?,
    val title: String?,
)
