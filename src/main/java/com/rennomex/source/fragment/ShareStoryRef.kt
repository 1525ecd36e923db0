package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails

/**
 * The receiver is cast to EventSourceFragment on each invoke.
 */
data class ShareStoryRef(private val receiver: Any) : ((SourceShareDetails) -> Unit) {
    override fun invoke(p1: SourceShareDetails) {
        handleShareStory(p1)
    }

    fun handleShareStory(p1: SourceShareDetails) {
        (receiver as EventSourceFragment).shareStory(p1)
    }
}
