package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Takes a Source argument. invoke and handleReaderMode both forward to openReaderMode on the
 * receiver.
 */
data class ReaderModeRef(private val receiver: Any) : ((Source) -> Unit) {
    override fun invoke(p1: Source) {
        handleReaderMode(p1)
    }

    fun handleReaderMode(p1: Source) {
        (receiver as EventSourceFragment).openReaderMode(p1)
    }
}
