package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.domain.source.Source
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 with a Source argument. invoke and handleReaderMode both forward to openReaderMode on
 * the receiver.
 */
class ReaderModeRef(receiver: Any) : ((Source) -> Unit),
    FunctionReferenceImpl(1, receiver, EventSourceFragment::class.java,
        "openReaderMode", "openReaderMode(Lcom/rennomex/multiplatform/ui/domain/source/Source;)V", 0) {
    override fun invoke(p1: Source) {
        handleReaderMode(p1)
    }

    fun handleReaderMode(p1: Source) {
        (receiver as EventSourceFragment).openReaderMode(p1)
    }
}
