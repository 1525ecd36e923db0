/*
 * Defines a sealed set of related-section variants, so a `when` over them can cover every case
 * without an else branch and must change whenever a variant is added.
 */
package com.rennomex.multiplatform.repository.storyroom

import com.rennomex.multiplatform.repository.dto.GroundCollectionDTO
import com.rennomex.multiplatform.repository.dto.GroundCollectionFeedStoryDTO

sealed interface StoryRoomRelatedSection {
    data class Collection(
        val collection: GroundCollectionDTO,
    ) : StoryRoomRelatedSection

    data class InterestsStories(
        val title: StoryRoomText,
        val stories: List<GroundCollectionFeedStoryDTO>,
    ) : StoryRoomRelatedSection
}
