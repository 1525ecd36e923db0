/*
 * Acts as an (InterestClickParameters) -> Unit callback that hands the parameters of every click
 * unchanged to the held fragment's openInterest.
 */
package com.rennomex.interest

import com.rennomex.multiplatform.ui.parameters.InterestClickParameters

class OpenInterestSelectRef(private val fragment: InterestIssuesFragment): (InterestClickParameters) -> Unit {
    override fun invoke(parameters: InterestClickParameters) {
        fragment.openInterest(parameters)
    }
}
