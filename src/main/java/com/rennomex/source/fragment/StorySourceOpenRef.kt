package com.rennomex.source.fragment

/**
 * Takes the single String argument. invoke goes through handleStorySourceOpen, so both entry
 * points behave the same.
 */
data class StorySourceOpenRef(private val receiver: Any) : ((String) -> Unit) {
    override fun invoke(eventId: String) {
        handleStorySourceOpen(eventId)
    }

    fun handleStorySourceOpen(eventId: String) {
        (receiver as EventSourceFragment).trackStorySourceOpen(eventId)
    }
}
