package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature string must match shareStory's parameter type exactly. The receiver is cast to
 * EventSourceFragment on each invoke.
 */
class ShareStoryRef(receiver: Any) : ((SourceShareDetails) -> Unit),
    FunctionReferenceImpl(1, receiver, EventSourceFragment::class.java,
        "shareStory", "shareStory(Lcom/rennomex/multiplatform/ui/viewmodel/SourceShareDetails;)V", 0) {
    override fun invoke(p1: SourceShareDetails) {
        handleShareStory(p1)
    }

    fun handleShareStory(p1: SourceShareDetails) {
        (receiver as EventSourceFragment).shareStory(p1)
    }
}
