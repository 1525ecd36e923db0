/*
 * Forwards each Interest given to this (Interest) -> Unit callback to the fragment's openProfile.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.Interest

class ProfileOpenCallback(private val fragment: InterestIssuesFragment) : (Interest) -> Unit {
    override fun invoke(interest: Interest) {
        return fragment.openProfile(interest)
    }
}
