package com.rennomex.interest

import com.rennomex.multiplatform.ui.domain.Interest

/**
 * Adapter wrapping InterestIssuesFragment.openProfile so it can be passed as an (Interest) ->
 * Unit.
 */
class ProfileOpenCallback(private val fragment: InterestIssuesFragment) : (Interest) -> Unit {
    override fun invoke(p1: Interest) {
        return fragment.openProfile(p1)
    }
}
