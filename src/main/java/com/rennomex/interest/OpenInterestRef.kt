/*
 * Function object that passes a card's InterestClickParameters unchanged to the fragment's
 * openInterest.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.parameters.InterestClickParameters

class OpenInterestRef(private val receiver: InterestIssuesFragment):(InterestClickParameters)->Unit {
    override fun invoke(parameters: InterestClickParameters) {receiver.openInterest(parameters)}
}
