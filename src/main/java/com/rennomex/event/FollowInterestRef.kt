/*
 * Adapts the activity's followInterest into an (Interest) -> Unit callback that keeps the
 * activity.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.domain.Interest

internal class FollowInterestRef(private val receiver: EventActivity) : (Interest) -> Unit {
    override fun invoke(interest: Interest) {
        receiver.followInterest(interest)
    }
}
