/*
 * Holds related sections as one list, keeping the order given.
 */
package com.rennomex.multiplatform.repository.storyroom

data class StoryRoomRelatedStories(
    val sections: List<StoryRoomRelatedSection>,
)
