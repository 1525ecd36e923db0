/*
 * Wraps the fragment's followInterest as an (Interest) -> Unit callback that holds a reference to
 * the fragment.
 */
package com.rennomex.event

import com.rennomex.multiplatform.ui.domain.Interest

internal class FragmentFollowInterestRef(private val receiver: EventFragment) : (Interest) -> Unit {
    override fun invoke(interest: Interest) {
        receiver.followInterest(interest)
    }
}
