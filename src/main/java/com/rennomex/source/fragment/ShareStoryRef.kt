package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails

/**
 * The receiver is cast to EventSourceFragment on each invoke.
 */
data class ShareStoryRef(private val receiver: Any) : ((SourceShareDetails) -> Unit) {
    override fun invoke(details: SourceShareDetails) {
        handleShareStory(details)
    }

    fun handleShareStory(details: SourceShareDetails) {
        (receiver as EventSourceFragment).shareStory(details)
    }
}
