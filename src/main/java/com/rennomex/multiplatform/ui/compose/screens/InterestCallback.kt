package com.rennomex.multiplatform.ui.compose.screens

import com.rennomex.multiplatform.ui.domain.Interest

/** Named implementation wrapping an interest callback lambda. */
class InterestCallback(val onInterest: (Interest) -> Unit) : (Interest) -> Unit {
    /**
     * Passes the interest straight through; any exception from onInterest reaches the caller.
     */
    override fun invoke(interest: Interest) = onInterest(interest)
}
