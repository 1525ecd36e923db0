/*
 * Function object that hands an interest id to the fragment's openInterest.
 */
package com.rennomex.event

class OpenInterestRefD(private val fragment: FragmentStoryV1) : (String) -> Unit {
    override fun invoke(interestId: String) {
        fragment.openInterest(interestId)
    }
}
