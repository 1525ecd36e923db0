package com.rennomex.source.fragment

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches the single String argument. invoke goes through handleStorySourceOpen, so both
 * entry points behave the same.
 */
class StorySourceOpenRef(receiver: Any) : ((String) -> Unit),
    FunctionReferenceImpl(1, receiver, EventSourceFragment::class.java,
        "trackStorySourceOpen", "trackStorySourceOpen(Ljava/lang/String;)V", 0) {
    override fun invoke(p1: String) {
        handleStorySourceOpen(p1)
    }

    fun handleStorySourceOpen(p1: String) {
        (receiver as EventSourceFragment).trackStorySourceOpen(p1)
    }
}
