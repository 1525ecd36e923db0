package com.rennomex.interest

import com.rennomex.multiplatform.ui.parameters.InterestClickParameters

/**
 * Adapter wrapping [InterestIssuesFragment.openInterest] for passing as a function reference.
 */
class InterestOpenRef(private val receiver: InterestIssuesFragment) : (InterestClickParameters) -> Unit {
    /**
     * Forwards the click parameters unchanged; keeps the fragment strongly referenced while this
     * adapter lives.
     */
    override fun invoke(parameters: InterestClickParameters) {
        return receiver.openInterest(parameters)
    }
}
