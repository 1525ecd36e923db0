package com.rennomex.source.fragment

/**
 * The receiver must be an EventSourceFragment, or invoke throws ClassCastException. References
 * with the same receiver are equal.
 */
data class InterestPopupRef(private val receiver: Any) : (() -> Unit) {
    override fun invoke() {
        (receiver as EventSourceFragment).initiateInterestPopupWindow()
    }
}
