package com.rennomex.source.fragment

/**
 * Takes the single String argument. invoke goes through handleStorySourceOpen, so both entry
 * points behave the same.
 */
data class StorySourceOpenRef(private val receiver: Any) : ((String) -> Unit) {
    override fun invoke(p1: String) {
        handleStorySourceOpen(p1)
    }

    fun handleStorySourceOpen(p1: String) {
        (receiver as EventSourceFragment).trackStorySourceOpen(p1)
    }
}
