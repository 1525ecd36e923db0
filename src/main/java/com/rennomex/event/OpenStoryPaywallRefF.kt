/*
 * Function object that takes a StoryRoomRequiredTier and hands it unchanged to the fragment's
 * openStoryPaywall method.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

class OpenStoryPaywallRefF(private val fragment: FragmentStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(requiredTier: StoryRoomRequiredTier) {
        fragment.openStoryPaywall(requiredTier)
    }
}
