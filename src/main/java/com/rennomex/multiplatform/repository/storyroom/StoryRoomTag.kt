/*
 * Tag record whose icon and youFollow values may be null.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomTag(
    val id: String,
    val name: String,
    val type: String,
    val icon: String?,
    val youFollow: Boolean?,
    val uri: String,
)
