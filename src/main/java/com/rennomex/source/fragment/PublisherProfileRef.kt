package com.rennomex.source.fragment

import com.rennomex.multiplatform.ui.domain.source.Source

/**
 * Takes the Source to open. A receiver that is not an EventSourceFragment throws
 * ClassCastException when invoked.
 */
data class PublisherProfileRef(private val receiver: Any) : ((Source) -> Unit) {
    override fun invoke(source: Source) {
        handlePublisherProfile(source)
    }

    fun handlePublisherProfile(source: Source) {
        (receiver as EventSourceFragment).openPublisherProfile(source)
    }
}
