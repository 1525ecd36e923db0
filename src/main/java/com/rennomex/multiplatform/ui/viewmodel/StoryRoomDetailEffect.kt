/*
 * One-time navigation effects; OpenFreeTrial carries the tier to offer.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryRoomDetailEffect {
    data class OpenFreeTrial(
        val requiredTier: StoryRoomRequiredTier,
    ) : StoryRoomDetailEffect
}
