package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.domain.source.Source
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The signature names the Source parameter type. A receiver that is not an EventSourceFragment
 * throws ClassCastException when invoked.
 */
class PublisherProfileRef(receiver: Any) : ((Source) -> Unit),
    FunctionReferenceImpl(1, receiver, EventSourceFragment::class.java,
        "openPublisherProfile", "openPublisherProfile(Lcom/rennomex/multiplatform/ui/domain/source/Source;)V", 0) {
    override fun invoke(p1: Source) {
        handlePublisherProfile(p1)
    }

    fun handlePublisherProfile(p1: Source) {
        (receiver as EventSourceFragment).openPublisherProfile(p1)
    }
}
