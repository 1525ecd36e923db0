/*
 * Sealed effect type whose only case carries the required StoryRoomRequiredTier.
 */
package com.rennomex.multiplatform.ui.viewmodel

sealed interface StoryFullCoverageEffect {
    data class OpenSubscription(val requiredTier: StoryRoomRequiredTier) : StoryFullCoverageEffect
}
