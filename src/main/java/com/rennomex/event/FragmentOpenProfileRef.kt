package com.rennomex.event

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Callback for opening the profile of the given interest
 */
internal class FragmentOpenProfileRef(private val receiver: EventFragment) : (Interest) -> Unit {
    /**
     * Passes the interest straight to the fragment's profile handler.
     */
    override fun invoke(interest: Interest) {
        receiver.openProfile(interest)
    }
}
