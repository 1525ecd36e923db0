package com.rennomex.event

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Callback for opening the profile of the given interest
 */
internal class OpenProfileRef(private val receiver: EventActivity) : (Interest) -> Unit {
    /**
     * Passes the interest straight to the activity.
     */
    override fun invoke(interest: Interest) {
        receiver.openProfile(interest)
    }
}
