/*
 * Wraps the list of items that make up a story room timeline.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomTimeline(
        val items: List<StoryRoomTimelineItem>
)
