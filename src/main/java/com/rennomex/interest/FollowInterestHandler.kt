/*
 * Passes each Interest it receives unchanged to the held fragment's followInterest, so it can
 * serve as an (Interest) -> Unit callback.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.Interest

class FollowInterestHandler(private val fragment: InterestIssuesFragment): (Interest) -> Unit {
    override fun invoke(interest: Interest) {
        fragment.followInterest(interest)
    }
}
