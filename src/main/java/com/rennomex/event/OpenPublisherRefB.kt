package com.rennomex.event

/**
 * Passes the publisher string on to the fragment's openPublisher.
 */
class OpenPublisherRefB(private val fragment: FragmentStoryV1) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.openPublisher(p1)
    }
}
