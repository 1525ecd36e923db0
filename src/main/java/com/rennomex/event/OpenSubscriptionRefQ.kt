/*
 * Function object that takes a StoryRoomRequiredTier and hands it unchanged to the fragment's
 * openSubscription method.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.viewmodel.StoryRoomRequiredTier

class OpenSubscriptionRefQ(private val fragment: FragmentStoryV1) : (StoryRoomRequiredTier) -> Unit {
    override fun invoke(requiredTier: StoryRoomRequiredTier) {
        fragment.openSubscription(requiredTier)
    }
}
