/*
 * Wraps one timeline entry around its StoryRoomCopy content.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomTimelineItem(
        val copy: StoryRoomCopy
)
