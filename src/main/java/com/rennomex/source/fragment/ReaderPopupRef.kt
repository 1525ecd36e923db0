package com.rennomex.source.fragment

/**
 * Equality uses the receiver. A receiver of any other type fails on invoke.
 */
data class ReaderPopupRef(private val receiver: Any) : (() -> Unit) {
    override fun invoke() {
        (receiver as EventSourceFragment).initiateReaderPopupWindow()
    }
}
