/*
 * One-shot navigation requests the view model sends through its effect channel, each opening a
 * perspective, feedback, the timeline, a link or the free trial at a required tier.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryGroundSummaryEffect {
    data class OpenPerspective(
        val storyId: String,
        val positionId: String
    ) : StoryGroundSummaryEffect

    data class OpenFeedback(val storyId: String) : StoryGroundSummaryEffect
    data class OpenTimeline(val storyId: String) : StoryGroundSummaryEffect
    data class OpenRichLink(val url: String) : StoryGroundSummaryEffect
    data class OpenFreeTrial(
        val requiredTier: StoryRoomRequiredTier
    ) : StoryGroundSummaryEffect
}
