/*
 * One-shot effects that the story screen emits so the UI can open an interest, collection, story,
 * coverage, subscription or feedback screen, or start a share.
 */
package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.ui.compose.navigation.CoverageSection
import com.rennomex.multiplatform.ui.compose.navigation.CoverageTab

sealed interface StoryScreenV1Effect {
    data class OpenInterest(val interestId: String) : StoryScreenV1Effect
    data class OpenCollection(val collectionId: String) : StoryScreenV1Effect
    data class OpenStory(val storyId: String) : StoryScreenV1Effect
    /**
     * Opens coverage on a given tab; the section is nullable, so no section need be chosen.
     */
    data class OpenCoverage(
        val storyId: String,
        val initialTab: CoverageTab,
        val initialSection: CoverageSection?,
    ) : StoryScreenV1Effect

    data class OpenSubscription(val requiredTier: StoryRoomRequiredTier) : StoryScreenV1Effect
    data class OpenStoryFeedback(val storyId: String) : StoryScreenV1Effect
    data class OpenCollectionFeedback(val collectionId: String) : StoryScreenV1Effect
    /**
     * Share effects carry prepared share data, while the open effects carry only ids.
     */
    data class ShareStory(val data: StoryScreenV1ShareData) : StoryScreenV1Effect
    data class ShareCollection(val data: StoryScreenV1CollectionShareData) : StoryScreenV1Effect
}
