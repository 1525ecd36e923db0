/*
 * Function object forwarding a publisher id to the fragment's openPublisher.
 */
package com.rennomex.event

class OpenPublisherRefR(private val fragment: FragmentStoryV1) : (String) -> Unit {
    override fun invoke(publisherId: String) {
        fragment.openPublisher(publisherId)
    }
}
