package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Takes a Source argument. invoke and handleReaderMode both forward to openReaderMode on the
 * receiver.
 */
data class ReaderModeRef(private val receiver: Any) : ((Source) -> Unit) {
    override fun invoke(source: Source) {
        handleReaderMode(source)
    }

    fun handleReaderMode(source: Source) {
        (receiver as EventSourceFragment).openReaderMode(source)
    }
}
